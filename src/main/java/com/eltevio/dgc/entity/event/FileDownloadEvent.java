package com.eltevio.dgc.entity.event;

/**
 * 附件下载状态改变的事件。
 */
public class FileDownloadEvent {
}
