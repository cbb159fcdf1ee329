/*
 * Forwards the raw Alipay result string, unparsed, to the payment screen's dealResult. Any check
 * of whether payment succeeded is left to the activity.
 */
package com.eltevio.dgc.activity;

import rx.functions.Action1;

/**
 * 支付宝支付结果：交给页面判断是否支付成功
 */
class PayDetailAlipayResultAction implements Action1<String> {

    final PayDetailPageActivity activity;

    PayDetailAlipayResultAction(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String result) {
        activity.dealResult(result);
    }
}
