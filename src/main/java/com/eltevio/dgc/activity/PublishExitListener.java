/*
 * Handles the confirm choice of the exit dialog: it dismisses the dialog, calls stopUploadService,
 * then finishes the editing screen, in that order.
 */
package com.eltevio.dgc.activity;

import android.content.DialogInterface;

/**
 * 确认退出编辑：停止上传并关闭页面
 */
class PublishExitListener implements DialogInterface.OnClickListener {

    final PublishDynamicActivity activity;

    PublishExitListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.stopUploadService();
        activity.finish();
    }
}
