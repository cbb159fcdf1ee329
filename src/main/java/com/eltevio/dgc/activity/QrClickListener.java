/*
 * Opens CommunityQRActivity on click and passes the community info under the "community_info"
 * extra.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.CommunityPageApi;

/**
 * 社区二维码：打开二维码页，并带上社区信息（"community_info"）
 */
class QrClickListener implements View.OnClickListener {

    final ShareCommunityActivity activity;
    /**
     * Fixed when the listener is built; it is not read from the activity at click time, so a newer
     * object on the activity is not what gets sent.
     */
    final CommunityPageApi communityInfo;

    QrClickListener(ShareCommunityActivity activity, CommunityPageApi communityInfo) {
        this.activity = activity;
        this.communityInfo = communityInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommunityQRActivity.class);
        intent.putExtra("community_info", communityInfo);
        activity.startActivity(intent);
    }
}
