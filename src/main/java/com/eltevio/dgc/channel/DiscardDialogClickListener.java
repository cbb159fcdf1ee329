/*
 * Dialog button handler for the leave-without-saving choice; it only calls finish on the held
 * activity, ignoring which dialog and button fired it.
 */
package com.eltevio.dgc.channel;

import android.content.DialogInterface;

/**
 * 离开前的提示框“不保存”：直接关闭页面（返回键会再次弹出提示，所以不走 onBackPressed）
 */
class DiscardDialogClickListener implements DialogInterface.OnClickListener {

    final RecommendConfigurationActivity activity;

    DiscardDialogClickListener(RecommendConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
