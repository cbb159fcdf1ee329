/*
 * Back button of the red-packet page: a click finishes TearRedPacketActivity and closes the page.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 拆红包页返回键：关闭页面
 */
class RedPacketBackClickListener implements View.OnClickListener {

    final TearRedPacketActivity activity;

    RedPacketBackClickListener(TearRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
