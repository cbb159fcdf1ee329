/*
 * Back button on the community dynamic list; finishing closes the screen without setting a result.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

/**
 * 动态列表返回
 */
class BackClickListener implements View.OnClickListener {

    final CommunityDynamicActivity activity;

    BackClickListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
