/*
 * Closes the exit confirmation dialog and leaves the post editor open, with its text, pictures and
 * uploads untouched.
 */
package com.eltevio.dgc.activity;

import android.content.DialogInterface;

/**
 * 取消退出：关闭对话框，继续编辑
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    final PublishDynamicActivity2 activity;

    ExitCancelListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
