/*
 * Stands alone rather than extending ResultApi, and keeps its own ret and msg.
 */
package com.eltevio.dgc.entity.api;

/**
 * 图片上传的应答：成功标志、图片 id 和失败原因。
 */
public class CommUpImgApi {
    public boolean ret;
    public String img_id;
    public String msg;
}
