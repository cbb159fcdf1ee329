/*
 * Back button of the community share page: a click finishes ShareCommunityActivity and closes the
 * page.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 社区分享页返回键：关闭页面
 */
class ShareBackClickListener implements View.OnClickListener {

    final ShareCommunityActivity activity;

    ShareBackClickListener(ShareCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
