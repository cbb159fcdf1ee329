/*
 * Opens the invite-and-share screen from the share community screen when the invite record entry
 * is tapped, using an explicit Intent with no extras.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.invite_share.InviteToShareActivity;

/**
 * 邀请记录：打开邀请分享页（含邀请记录列表）
 */
class InviteRecordClickListener implements View.OnClickListener {

    final ShareCommunityActivity activity;

    InviteRecordClickListener(ShareCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InviteToShareActivity.class));
    }
}
