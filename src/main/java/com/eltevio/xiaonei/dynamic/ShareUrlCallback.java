/*
 * Receives the share link produced by ShareUrlTransformer and hands it to shareDynamic, together
 * with the platform and two flags it stored on construction.
 */
package com.eltevio.xiaonei.dynamic;

import rx.Subscriber;

/**
 * 取到分享链接后分享动态
 */
class ShareUrlCallback extends Subscriber<String> {

    final DynamicDetailInfoActivity activity;
    final String platform;
    final boolean useCallback;
    final boolean useAppCallback;

    ShareUrlCallback(DynamicDetailInfoActivity activity, String platform, boolean useCallback, boolean useAppCallback) {
        this.activity = activity;
        this.platform = platform;
        this.useCallback = useCallback;
        this.useAppCallback = useAppCallback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The message comes from the exception thrown in ShareUrlTransformer, which holds the
        // server's msg. When the message is null, a generic text is used.
        activity.showToast(e.getMessage() == null ? "获取分享链接失败" : e.getMessage());
    }

    @Override
    public void onNext(String url) {
        activity.shareDynamic(platform, useCallback, useAppCallback, url);
    }
}
