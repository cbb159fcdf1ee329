/*
 * Connects the cancel, scan and save buttons of the image action dialog. Each click listener gets
 * this object, for the owner and the image URL, and the dialog.
 */
package com.eltevio.xiaonei.scan;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

class ImageDialogListener implements AuthPhoneDialog.ViewListener {
    final ImageLongPressListener owner;
    final String imageUrl;

    /**
     * imageUrl may be null, because the owner builds a URL only in mode 1.
     */
    ImageDialogListener(ImageLongPressListener owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        view.findViewById(R.id.tv_scan_img).setOnClickListener(new ScanImageClickListener(this, dialog));
        view.findViewById(R.id.tv_save_img).setOnClickListener(new SaveImageClickListener(this, dialog));
    }
}
