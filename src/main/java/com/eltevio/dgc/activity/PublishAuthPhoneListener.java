/*
 * Binds the phone verification dialog shown before publishing. Cancel and confirm share a single
 * listener that just dismisses the dialog. The class holds no fields, so it needs no activity
 * reference.
 */
package com.eltevio.dgc.activity;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 发动态前需验证手机号的对话框：两个按钮都关闭对话框
 */
class PublishAuthPhoneListener implements AuthPhoneDialog.ViewListener {

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app has no phone verification screen to go to.
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.dialog_cancel).setOnClickListener(close);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(close);
    }
}
