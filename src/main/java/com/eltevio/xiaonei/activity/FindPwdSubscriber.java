/*
 * Handles the reset-password reply. Success shows a confirmation and closes the screen. A refused
 * reply shows the server's msg, and a transport error shows a network hint, leaving the screen
 * open in both cases.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 找回密码的结果：成功后关闭页面
 */
class FindPwdSubscriber extends Subscriber<ResultApi> {

    final FindPwdActivity activity;

    FindPwdSubscriber(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("提交失败，请检查网络");
    }

    @Override
    public void onNext(ResultApi result) {
        // ret false means the server answered but refused; the form stays open for another try.
        if (result.isRet()) {
            activity.showToast("密码已重置，请用新密码登录");
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }
}
