/*
 * On click, shows the update dialog with the version code and notes that UpdateCheckSubscriber
 * saved in UserSession. It depends on that check having found a newer version first.
 */
package com.eltevio.dgc.activity;

import android.view.View;

import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.UpdateDialog;

/**
 * 立即更新：用检查更新时保存的版本号与更新说明打开更新对话框
 */
class UpdateNowClickListener implements View.OnClickListener {

    final CommunityInfoActivity activity;

    UpdateNowClickListener(CommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateDialog updateDialog = new UpdateDialog(activity);
        updateDialog.show();
        // Integer.valueOf throws NumberFormatException unless the saved "last_version" is a
        // decimal integer string.
        int newVersionCode = Integer.valueOf(UserSession.getInstance().getString("last_version"));
        updateDialog.setUpdateInfo(newVersionCode, UserSession.getInstance().getString("update_info"));
    }
}
