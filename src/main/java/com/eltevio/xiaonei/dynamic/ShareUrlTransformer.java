/*
 * Turns a share-link response into the link itself. The request is tied to the activity's
 * lifecycle, and a loading dialog is shown from subscribe until the stream ends. A refusal or a
 * missing url becomes an error, so subscribers receive either a non-null url or onError.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.entity.api.SharePostApi;

import rx.Observable;

/**
 * 取分享链接：随页面生命周期结束，请求期间显示加载框，把应答换成链接；服务器拒绝时转成错误
 */
class ShareUrlTransformer implements Observable.Transformer<SharePostApi, String> {

    final DynamicDetailInfoActivity activity;

    ShareUrlTransformer(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<SharePostApi> observable) {
        // doOnTerminate runs on both success and error, so the loading dialog always closes.
        return observable.compose(activity.<SharePostApi>bindToLifecycle())
                .doOnSubscribe(() -> activity.loadingDialog.showLoading("请稍候..."))
                .doOnTerminate(() -> activity.loadingDialog.dismiss())
                .map(result -> {
                    // Throwing inside map turns this into onError, carrying the server's msg or a
                    // generic text.
                    if (!result.isRet() || result.getUrl() == null) {
                        throw new IllegalStateException(result.msg == null ? "获取分享链接失败" : result.msg);
                    }
                    return result.getUrl();
                });
    }
}
