/*
 * Closes the post content view's panel whenever the editor is touched, on every touch event and
 * not only on the first press.
 */
package com.eltevio.dgc.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸编辑区：收起表情/功能面板，让输入法出来
 */
class PublishEditTouchListener implements View.OnTouchListener {

    final PublishDynamicActivity activity;

    PublishEditTouchListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.postContentView.closePanel();
        // Not consumed, so the editor still gets focus and opens the keyboard.
        return false;
    }
}
