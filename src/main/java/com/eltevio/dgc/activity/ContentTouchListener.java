/*
 * Closes the emoji and tool panel whenever the post editor is touched, so the keyboard can take
 * its place.
 */
package com.eltevio.dgc.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸编辑区：收起表情/功能面板，让输入法出来
 */
class ContentTouchListener implements View.OnTouchListener {

    final PublishDynamicActivity2 activity;

    ContentTouchListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs on every touch event, down and up alike.
        activity.postContentView.closePanel();
        // Not consumed, so the editor still gets focus and opens the keyboard.
        return false;
    }
}
