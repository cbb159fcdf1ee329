/*
 * Dialog button handler for the save choice; it calls saveConfiguration, and closing the screen is
 * left to the save reply.
 */
package com.eltevio.dgc.channel;

import android.content.DialogInterface;

/**
 * 离开前的提示框“保存”：保存当前配置
 */
class SaveDialogClickListener implements DialogInterface.OnClickListener {

    final RecommendConfigurationActivity activity;

    SaveDialogClickListener(RecommendConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveConfiguration();
    }
}
