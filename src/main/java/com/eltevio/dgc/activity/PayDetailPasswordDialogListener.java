/*
 * Binds the payment password dialog. Confirm reads the typed password and, if it is not empty,
 * asks the activity to verify it while the dialog stays open; cancel simply dismisses the dialog.
 * The dialog is passed along so the verification result can close it.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 支付密码对话框：确认时校验输入的支付密码，取消时关闭
 */
class PayDetailPasswordDialogListener implements AuthPhoneDialog.ViewListener {

    final PayDetailPageActivity activity;

    PayDetailPasswordDialogListener(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        // Looked up once at bind time and captured as final, so each confirm click reads the
        // current text.
        final EditText passwordEdit = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                // Only emptiness is checked; the password is sent untrimmed, so spaces count as
                // characters.
                if (TextUtils.isEmpty(password)) {
                    activity.showToast("请输入支付密码");
                    return;
                }
                // PayDetailVerifyPasswordSubscriber closes the dialog once the password is right.
                activity.verifyPassword(password, dialog);
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
