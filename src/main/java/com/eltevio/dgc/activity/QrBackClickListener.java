/*
 * Back button of the community QR page: a click finishes CommunityQRActivity and closes the page.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 社区二维码页返回键：关闭页面
 */
class QrBackClickListener implements View.OnClickListener {

    final CommunityQRActivity activity;

    QrBackClickListener(CommunityQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
