/*
 * Leaves the community description editor through the back button without saving anything.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 编辑社区简介页返回键：不保存，关闭页面
 */
class DescBackClickListener implements View.OnClickListener {

    final EditCommunityDescActivity activity;

    DescBackClickListener(EditCommunityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
