/*
 * Wraps the throwable of a failed call so subscribers receive one error type.
 */
package com.eltevio.network;

/**
 * A failed server call, as handed to ResultSubscriber.onError(ApiError).
 */
public class ApiError {

    public final Throwable cause;

    public ApiError(Throwable cause) {
        this.cause = cause;
    }
}
