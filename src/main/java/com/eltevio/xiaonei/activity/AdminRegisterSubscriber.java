/*
 * Handles the admin registration reply. The loading dialog is dismissed on every reply or error, a
 * success closes the screen, and a refusal shows the server's message.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.RegisterAdminApi;

import rx.Subscriber;

/**
 * 管理员注册的结果：成功后关闭页面
 */
class AdminRegisterSubscriber extends Subscriber<RegisterAdminApi> {

    final RegisterAdminActivity activity;
    final String plainPwd;

    AdminRegisterSubscriber(RegisterAdminActivity activity, String plainPwd) {
        this.activity = activity;
        this.plainPwd = plainPwd;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        // Any stream error is reported to the user as a network failure.
        activity.showToast("注册失败，请检查网络");
    }

    @Override
    public void onNext(RegisterAdminApi result) {
        activity.loadingDialog.dismiss();
        if (result.isRet()) {
            activity.showToast("注册成功");
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }
}
