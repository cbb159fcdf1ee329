/*
 * Leaves the post editor once exit is confirmed. It stops the upload service before closing the
 * screen.
 */
package com.eltevio.dgc.activity;

import android.content.DialogInterface;

/**
 * 确认退出编辑：停止上传并关闭页面
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final PublishDynamicActivity2 activity;

    ExitConfirmListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.stopUploadService();
        activity.finish();
    }
}
