/*
 * Scan reply with the same shape as SharePostApi: ret, msg and a private url.
 */
package com.eltevio.dgc.entity.api;

/**
 * 扫码结果对应的链接（getScanResult 的应答）。
 */
public class SoulDownloadApi extends ResultApi {
    private String url;

    public String getUrl() {
        return url;
    }
}
