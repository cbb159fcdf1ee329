/*
 * Opens ShareCommunityActivity with activity.communityPage under "community_info".
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享社区：打开社区分享页，并带上已加载的社区信息（"community_info"）
 */
class ShareCommunityClickListener implements View.OnClickListener {

    final CommunityInfoActivity activity;

    ShareCommunityClickListener(CommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareCommunityActivity.class);
        // The field is read at click time, so the page receives whatever communityPage holds at
        // that moment.
        intent.putExtra("community_info", activity.communityPage);
        activity.startActivity(intent);
    }
}
