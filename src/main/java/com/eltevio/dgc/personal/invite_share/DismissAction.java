/*
 * Returns the host activity's window to full opacity when the popup closes.
 */
package com.eltevio.dgc.personal.invite_share;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 积分设置弹窗关闭时，恢复页面亮度
 */
class DismissAction implements PopupWindow.OnDismissListener {

    final InviteSharePopup popup;

    DismissAction(InviteSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming of showWithScore.
        WindowManager.LayoutParams params = popup.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        // Changing alpha on the returned params is not enough; setAttributes applies the change to
        // the window.
        popup.activity.getWindow().setAttributes(params);
    }
}
