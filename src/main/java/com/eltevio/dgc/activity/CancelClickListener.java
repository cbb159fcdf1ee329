/*
 * Sends the post editor's cancel button to the exit confirmation dialog instead of closing the
 * screen at once.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 发动态页“取消”：确认是否退出编辑
 */
class CancelClickListener implements View.OnClickListener {

    final PublishDynamicActivity2 activity;

    CancelClickListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
