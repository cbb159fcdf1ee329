/*
 * Hands the cancel tap to the activity's confirmExit, so this listener never closes the screen by
 * itself.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 发动态页“取消”：确认是否退出编辑
 */
class PublishCancelClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;

    PublishCancelClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
