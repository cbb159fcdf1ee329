/*
 * Closes the community info editing screen when its back control is tapped, through the activity
 * reference given at construction.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 编辑社区信息页返回键：关闭页面
 */
class InfoBackClickListener implements View.OnClickListener {

    final EditCommunityInfoActivity activity;

    InfoBackClickListener(EditCommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
