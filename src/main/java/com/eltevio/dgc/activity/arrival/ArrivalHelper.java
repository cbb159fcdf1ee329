/*
 * Holds only the callback type that reports whether a submission succeeded.
 */
package com.eltevio.dgc.activity.arrival;

/**
 * 到账（打赏、支付）提交结果的回调约定。
 */
public class ArrivalHelper {

    public interface ArrivalCallback {
        void onSubmitResult(boolean isSuccess);
    }
}
