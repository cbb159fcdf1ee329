/*
 * Handles the save button of the scan/save dialog. It always dismisses the dialog first, then
 * passes the binder's image url and the owner's context to the owner's saveImage.
 */
package com.eltevio.xiaonei.scan;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

/**
 * 扫描/保存对话框“保存图片”：把图片存到相册目录
 */
class SaveImageClickListener implements View.OnClickListener {

    final ImageDialogListener binder;
    final AuthPhoneDialog dialog;

    SaveImageClickListener(ImageDialogListener binder, AuthPhoneDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without a url there is nothing to save, so the tap only closes the dialog.
        if (binder.imageUrl == null) {
            return;
        }
        binder.owner.saveImage(binder.owner.context, binder.imageUrl);
    }
}
