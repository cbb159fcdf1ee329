/*
 * Receives the pre-publish check for a new dynamic and picks one of four outcomes. These are
 * opening the publish screen, a two-button dialog when phone verification is needed, or a
 * one-button notice with the server text. A transport error shows a retry dialog.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;

import com.eltevio.dgc.activity.PublishDynamicActivity2;
import com.eltevio.dgc.entity.api.DynamicCheckApi;

import rx.Subscriber;

/**
 * 发布前检查的结果：可以发布就打开发布页（请求码 99，返回后刷新）；不能发布时弹出说明
 */
class CheckNewDynamicCallback extends Subscriber<DynamicCheckApi> {

    final CommunityDynamicActivity activity;

    CheckNewDynamicCallback(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showRetryDialog();
    }

    @Override
    public void onNext(DynamicCheckApi result) {
        if (result.isRet()) {
            activity.startActivityForResult(new Intent(activity, PublishDynamicActivity2.class), 99);
        } else if (result.need_auth_phone) {
            activity.showTwoButtonDialog(result);
        } else {
            activity.showSingleButtonDialog("提示", result.msg, 0);
        }
    }
}
