/*
 * Gives one reusable compose() transformer for server Observables, setting where the call runs and
 * where its results arrive.
 */
package com.eltevio.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for server calls: work on the io scheduler, answers on the main thread.
 */
public class SchedulerUtil {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn moves the subscription, and with it the HTTP call, onto the io pool;
        // observeOn delivers onNext, onError and onCompleted on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
