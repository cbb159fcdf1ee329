package com.eltevio.dgc.entity.api;

/**
 * 服务器应答（未读取其内容）。
 */
public class UploadAudioApi {
}
