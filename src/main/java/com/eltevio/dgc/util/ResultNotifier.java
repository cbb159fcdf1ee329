/*
 * Only the exact string CANCEL yields RESULT_CANCELED; any other value, null included, yields
 * RESULT_OK, and the string is always sent as "result".
 */
package com.eltevio.dgc.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 把页面结果（如注册的 "CANCEL"）交给打开它的页面：结果码加 extra "result"。
 */
public class ResultNotifier {

    public static void notifyResult(Activity activity, String result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        activity.setResult("CANCEL".equals(result) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }
}
