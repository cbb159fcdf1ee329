/*
 * Closes the channel status screen when its back button is tapped; nothing is saved or returned.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 频道状态页返回键：关闭页面
 */
class BackClickListener implements View.OnClickListener {

    final SetChannelStatusActivity activity;

    BackClickListener(SetChannelStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
