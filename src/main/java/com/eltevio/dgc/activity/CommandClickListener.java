/*
 * Opens the community invite-code screen from the share page, which stays open underneath.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

/**
 * 社区口令：打开口令页
 */
class CommandClickListener implements View.OnClickListener {

    final ShareCommunityActivity activity;

    CommandClickListener(ShareCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommunityCommandActivity.class));
    }
}
