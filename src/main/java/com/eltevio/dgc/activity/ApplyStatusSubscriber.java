/*
 * Reads the status of the verification application when the apply screen loads. It locks the form
 * only while the application is under review.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.AuthVInfoApi;

import rx.Subscriber;

/**
 * 加V申请状态：申请正在审核时锁住申请页
 */
class ApplyStatusSubscriber extends Subscriber<AuthVInfoApi> {

    /** Status the server reports while an application is under review. */
    static final int STATUS_REVIEWING = 1;

    final ApplyForVActivity activity;

    ApplyStatusSubscriber(ApplyForVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("申请状态加载失败，请稍后重试");
    }

    @Override
    public void onNext(AuthVInfoApi info) {
        activity.loadingDialog.dismiss();
        // Any other status, a failed result or a null reply leaves the form usable; only the
        // loading dialog is closed.
        if (info != null && info.isRet() && info.status == STATUS_REVIEWING) {
            activity.showReviewing();
        }
    }
}
