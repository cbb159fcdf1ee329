/*
 * Sends taps on the publish button to the activity's checkNewDynamic, which decides whether
 * publishing may go ahead.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

/**
 * 发布动态：先检查能否发布
 */
class PublishClickListener implements View.OnClickListener {

    final CommunityDynamicActivity activity;

    PublishClickListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkNewDynamic();
    }
}
