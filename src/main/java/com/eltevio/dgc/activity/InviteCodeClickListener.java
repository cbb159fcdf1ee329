/*
 * Opens the community invite code screen from the share community screen when the invite code
 * entry is tapped, with no extras passed along.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

/**
 * 社区邀请码：打开邀请码页
 */
class InviteCodeClickListener implements View.OnClickListener {

    final ShareCommunityActivity activity;

    InviteCodeClickListener(ShareCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommunityInviteCodeActivity.class));
    }
}
