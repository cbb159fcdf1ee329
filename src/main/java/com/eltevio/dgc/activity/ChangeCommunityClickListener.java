/*
 * Opens the community search screen from the community info page. The info page is not finished,
 * so pressing back returns to it.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.HopeActivity;

/**
 * 切换社区：打开社区搜索页，在那里选择别的社区
 */
class ChangeCommunityClickListener implements View.OnClickListener {

    final CommunityInfoActivity activity;

    ChangeCommunityClickListener(CommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HopeActivity.class));
    }
}
