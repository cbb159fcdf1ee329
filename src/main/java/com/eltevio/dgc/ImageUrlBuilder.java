/*
 * Joins the server_host string, a URL template resource and an image id into an image address. The
 * sized overloads then append w and h query parameters, and optionally crop=1.
 */
package com.eltevio.dgc;

import android.content.Context;

import selnotia.coupon.R;

/**
 * 图片地址：服务器地址（R.string.server_host）加 R.string.comm_cut_img_url 模板（裁图服务路径）、图片 id 和尺寸拼成。
 */
public class ImageUrlBuilder {

    /** 原图地址：图片 id 接在模板后。 */
    public static String buildImageUrl(Context context, int urlRes, String imageId) {
        return context.getString(R.string.server_host) + context.getString(urlRes) + imageId;
    }

    /** 缩放到 width × height 的地址。 */
    public static String buildImageUrl(Context context, int urlRes, String imageId, int width, int height) {
        return buildImageUrl(context, urlRes, imageId, width, height, false);
    }

    /** 缩放到 width × height 的地址；crop 为 true 时裁成该尺寸。 */
    public static String buildImageUrl(Context context, int urlRes, String imageId, int width, int height, boolean crop) {
        String url = buildImageUrl(context, urlRes, imageId);
        // The separator depends on whether a query already exists. For example, "…/img/abc" with
        // 200, 100 and crop true gives "…/img/abc?w=200&h=100&crop=1", while "…/img?id=abc" with
        // crop false gives "…/img?id=abc&w=200&h=100".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height + (crop ? "&crop=1" : "");
    }
}
