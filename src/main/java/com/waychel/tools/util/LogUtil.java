/*
 * Thin wrappers over android.util.Log that write every message under one shared tag at debug, info
 * or error level.
 */
package com.waychel.tools.util;

import android.util.Log;

/**
 * 日志输出，统一使用一个 TAG。
 */
public class LogUtil {

    private static final String TAG = "dgc";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
