/*
 * Wraps server Observables with a cache keyed by string. Apply saveCache to store each answer as
 * JSON. Apply loadCache to substitute the stored answer when the call errors. Reads and writes go
 * through a static in-memory map backed by the "api_cache" SharedPreferences file, and both are
 * synchronized on the class.
 */
package com.eltevio.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevio.dgc.MainApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Cache of server answers by key (memory, backed by SharedPreferences as JSON): saveCache keeps
 * each answer, loadCache answers from it when the server call fails.
 */
public class CacheHelper {

    /**
     * Holds the JSON of every key read or written in this process; entries are only added or
     * overwritten, never removed.
     */
    private static final Map<String, String> memory = new HashMap<>();
    private static final Gson gson = new Gson();

    public static <T> Observable.Transformer<T, T> loadCache(boolean use, String key, Class<T> clazz) {
        return observable -> observable.onErrorResumeNext(e -> {
            // With use false, nothing is read and the original error is passed on unchanged.
            String json = use ? read(key) : null;
            // The cached JSON is parsed into clazz and emitted in place of the error. If no entry
            // exists, the original error is re-emitted.
            return json != null ? Observable.just(gson.fromJson(json, clazz)) : Observable.error(e);
        });
    }

    public static <T> Observable.Transformer<T, T> saveCache(boolean use, String key) {
        return observable -> observable.doOnNext(answer -> {
            // A null answer, or caching turned off, leaves the stored entry as it was.
            if (use && answer != null) {
                write(key, gson.toJson(answer));
            }
        });
    }

    private static SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences("api_cache", Context.MODE_PRIVATE);
    }

    /**
     * Tries memory first. On a miss it falls back to preferences and copies any hit into memory,
     * so later reads skip the preference lookup.
     */
    private static synchronized String read(String key) {
        String json = memory.get(key);
        if (json == null) {
            json = prefs().getString(key, null);
            if (json != null) {
                memory.put(key, json);
            }
        }
        return json;
    }

    private static synchronized void write(String key, String json) {
        memory.put(key, json);
        // apply() persists in the background. Memory is updated first, so a read right after this
        // already sees the new JSON.
        prefs().edit().putString(key, json).apply();
    }
}
