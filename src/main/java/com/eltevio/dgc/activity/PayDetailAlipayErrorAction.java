/*
 * Handles errors from the Alipay payment call: prints the stack trace to standard error and shows
 * a fixed failure toast on the payment screen.
 */
package com.eltevio.dgc.activity;

import rx.functions.Action1;

/**
 * 调起支付宝出错：记录错误并提示
 */
class PayDetailAlipayErrorAction implements Action1<Throwable> {

    final PayDetailPageActivity activity;

    PayDetailAlipayErrorAction(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        error.printStackTrace();
        activity.showToast("支付失败!!! ");
    }
}
