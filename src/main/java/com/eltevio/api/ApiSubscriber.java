/*
 * Base Rx subscriber for server calls: completion is ignored and any error is only logged, so each
 * subclass supplies onNext.
 */
package com.eltevio.api;

import com.waychel.tools.util.LogUtil;

import rx.Subscriber;

/**
 * Base subscriber for server answers: subclasses handle the answer, a failed call is logged.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Subclasses that must react to a failure, such as hiding a dialog or showing a message, have
     * to override this.
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.error("ApiSubscriber", e);
    }
}
