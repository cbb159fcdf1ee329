/*
 * Wires the three buttons of the change-icon dialog. Camera and album both open the photo selector
 * and differ only in the second argument: 1 for the camera, 0 for the album. Every button closes
 * the dialog.
 */
package com.eltevio.dgc.activity;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 修改社区图标对话框：拍照、从相册选择或取消
 */
class IconDialogCallback implements AuthPhoneDialog.ViewListener {

    final EditCommunityInfoActivity activity;

    IconDialogCallback(EditCommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openPhotoSelector(null, 1);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openPhotoSelector(null, 0);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
