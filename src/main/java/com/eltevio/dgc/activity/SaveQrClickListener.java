/*
 * The save button hands off to CommunityQRActivity.saveQrImage, which does all of the saving.
 */
package com.eltevio.dgc.activity;

import android.view.View;

/**
 * 保存社区二维码卡片图片
 */
class SaveQrClickListener implements View.OnClickListener {

    final CommunityQRActivity activity;

    SaveQrClickListener(CommunityQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQrImage();
    }
}
