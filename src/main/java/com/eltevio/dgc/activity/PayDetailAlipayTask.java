/*
 * Wraps the Alipay SDK call in a Callable so it can run off the main thread. PayTask.pay blocks
 * until the payment flow returns its result string.
 */
package com.eltevio.dgc.activity;

import com.alipay.sdk.app.PayTask;

import java.util.concurrent.Callable;

/**
 * 调起支付宝支付（在io线程运行），返回支付宝的结果字符串
 */
class PayDetailAlipayTask implements Callable<String> {

    final PayDetailPageActivity activity;
    final String orderInfo;

    PayDetailAlipayTask(PayDetailPageActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public String call() {
        return new PayTask(activity).pay(orderInfo, true);
    }
}
