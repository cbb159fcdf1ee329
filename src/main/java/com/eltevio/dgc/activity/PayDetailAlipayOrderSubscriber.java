/*
 * Receives the Alipay order string for the payment screen and passes it unchanged to
 * payByAlipaySdk. A failed request only shows a toast, and no loading dialog is touched here.
 */
package com.eltevio.dgc.activity;

import rx.Subscriber;

/**
 * 支付宝下单结果：用返回的订单信息调起支付宝
 */
class PayDetailAlipayOrderSubscriber extends Subscriber<String> {

    final PayDetailPageActivity activity;

    PayDetailAlipayOrderSubscriber(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("获取支付宝信息失败");
    }

    @Override
    public void onNext(String orderInfo) {
        // payByAlipaySdk reports an empty order itself.
        activity.payByAlipaySdk(orderInfo);
    }
}
