/*
 * Closes the scan/save dialog it was built with when its cancel button is tapped; no other action
 * follows.
 */
package com.eltevio.xiaonei.scan;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

/**
 * 扫描/保存对话框“取消”：关闭对话框
 */
class CancelClickListener implements View.OnClickListener {

    final ImageDialogListener binder;
    final AuthPhoneDialog dialog;

    CancelClickListener(ImageDialogListener binder, AuthPhoneDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
