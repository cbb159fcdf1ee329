/*
 * Shows a wrap-content popup centred over the anchor's window with a message and an experience and
 * points line, then dismisses it with a delayed main-thread task.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Short hint over the screen: a message with the experience and points gained; closes itself.
 */
public class RewardHintPopup extends PopupWindow {
    private final View anchor;

    public RewardHintPopup(Context context, View anchor) {
        // Inflated with a null root, so layout parameters on the XML root are not applied; the
        // window size comes from the wrap-content arguments.
        super(LayoutInflater.from(context).inflate(R.layout.widget_reward_hint, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
    }

    public void show(String msg, int exp, int point) {
        ((TextView) getContentView().findViewById(R.id.tv_hint_msg)).setText(msg);
        ((TextView) getContentView().findViewById(R.id.tv_hint_reward)).setText("经验+" + exp + "  积分+" + point);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Dismisses 2000 ms after showing. A second show within that time is still closed by the
        // first timer.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 2000);
    }
}
