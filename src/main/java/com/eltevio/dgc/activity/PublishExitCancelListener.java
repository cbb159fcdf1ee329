/*
 * Dismisses the exit dialog and nothing else, so uploads keep running and the editing screen stays
 * open.
 */
package com.eltevio.dgc.activity;

import android.content.DialogInterface;

/**
 * 取消退出：关闭对话框，继续编辑
 */
class PublishExitCancelListener implements DialogInterface.OnClickListener {

    final PublishDynamicActivity activity;

    PublishExitCancelListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
