package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served here): no
 * Alipay client can pay, so pay() answers unpaid in the SDK's result form
 * "resultStatus={…};memo={…};result={…}" ("9000" = paid). Only a test's own call to
 * {@link #setPaidForTest(boolean)} makes it answer paid.
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether pay() answers paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The real PayTask hands the order to the Alipay client and waits for the user; here the
     * answer is fixed and immediate, set only by the test flag.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
