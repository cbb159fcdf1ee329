/*
 * Turns the WeChat app pay parameters into a launch of PayWeChatConfirmationActivity, carrying
 * them in the "pay_parameter" extra.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;

import rx.Subscriber;

/**
 * 微信App支付下单结果：打开微信支付确认页，结果回到 onActivityResult（请求码10）
 */
class PayDetailWechatAppSubscriber extends Subscriber<String> {

    final PayDetailPageActivity activity;

    PayDetailWechatAppSubscriber(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("获取微信支付信息失败");
    }

    @Override
    public void onNext(String payParameter) {
        // The loading dialog closes before the new screen opens, and it also closes on error.
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity, PayWeChatConfirmationActivity.class);
        intent.putExtra("pay_parameter", payParameter);
        // The confirmation screen only ever sets RESULT_CANCELED, so this request never comes back
        // as a payment.
        activity.startActivityForResult(intent, 10);
    }
}
