/*
 * Handles the password check result. On success it closes the password dialog and pays by balance
 * with the same password it was built with. A refusal or an error only shows a toast and leaves
 * the dialog open for another try.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.widget.AuthPhoneDialog;

import rx.Subscriber;

/**
 * 支付密码校验结果：正确时关闭对话框并用余额支付，否则提示
 */
class PayDetailVerifyPasswordSubscriber extends Subscriber<ResultApi> {

    final PayDetailPageActivity activity;
    final AuthPhoneDialog holder;
    /**
     * Kept so that payByBalance receives exactly the password that was verified.
     */
    final String password;

    PayDetailVerifyPasswordSubscriber(PayDetailPageActivity activity, AuthPhoneDialog holder, String password) {
        this.activity = activity;
        this.holder = holder;
        this.password = password;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("支付密码校验失败，请稍后重试");
    }

    @Override
    public void onNext(ResultApi result) {
        if (result.isRet()) {
            holder.dismiss();
            activity.payByBalance(password, holder);
        } else {
            activity.showToast(result.msg);
        }
    }
}
