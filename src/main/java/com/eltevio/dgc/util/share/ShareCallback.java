/*
 * Turns ShareSDK platform callbacks into short toasts. Since the SDK may call back off the main
 * thread, every toast is posted through runOnUiThread on the activity that was passed in.
 */
package com.eltevio.dgc.util.share;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果提示（回调可能不在主线程，提示切回主线程显示）。
 */
public class ShareCallback implements PlatformActionListener {

    /**
     * The activity both posts work to the UI thread and serves as the Toast context.
     */
    private final Activity activity;

    public ShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }

    private void toast(final String message) {
        // The message parameter is final so the lambda can capture it.
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
