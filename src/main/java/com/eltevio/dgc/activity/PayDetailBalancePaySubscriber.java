/*
 * Handles the balance payment request. The loading dialog is dismissed on every outcome; success
 * goes to gotoPaySuccess, and a refusal shows the server message as a toast.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 余额支付结果：成功后按订单进入支付成功页（预约则回到帖子页），否则提示
 */
class PayDetailBalancePaySubscriber extends Subscriber<ResultApi> {

    final PayDetailPageActivity activity;

    PayDetailBalancePaySubscriber(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("支付失败，请稍后重试");
    }

    @Override
    public void onNext(ResultApi result) {
        activity.loadingDialog.dismiss();
        if (result.isRet()) {
            activity.gotoPaySuccess();
        } else {
            activity.showToast(result.msg);
        }
    }
}
