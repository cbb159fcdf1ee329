/*
 * Share-link reply: a private url read through getUrl, beside ret and msg.
 */
package com.eltevio.dgc.entity.api;

/**
 * 分享链接（getShareUrl 的应答）。
 */
public class SharePostApi extends ResultApi {
    private String url;

    public String getUrl() {
        return url;
    }
}
