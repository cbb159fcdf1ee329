/*
 * A base subscriber that sends every stream error to the abstract onError(ApiError) and ignores
 * completion.
 */
package com.eltevio.network;

import rx.Subscriber;

/**
 * Subscriber for any server answer that turns a failure into an ApiError.
 */
public abstract class ResultSubscriber extends Subscriber<Object> {

    @Override
    public void onCompleted() {
    }

    /**
     * Final, so subclasses handle errors only through the ApiError overload.
     */
    @Override
    public final void onError(Throwable e) {
        onError(new ApiError(e));
    }

    protected abstract void onError(ApiError apiError);
}
