/*
 * Calls finish on the name editing screen it was given, with no save or confirmation step, so
 * typed text is dropped.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 编辑社区名称页返回键：不保存，关闭页面
 */
class NameBackClickListener implements View.OnClickListener {

    final EditCommunityNameActivity activity;

    NameBackClickListener(EditCommunityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
