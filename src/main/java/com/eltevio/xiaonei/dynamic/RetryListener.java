/*
 * Fills the dialog shown when the publish check fails with a title, a network-error message and a
 * "retry" button. The button closes the dialog and runs checkNewDynamic again.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 发布检查失败的提示框：“重试”再检查一次
 */
class RetryListener implements AuthPhoneDialog.ViewListener {

    final CommunityDynamicActivity activity;

    RetryListener(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText("提示");
        ((TextView) view.findViewById(R.id.dialog_message)).setText("网络异常，请重试");
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        confirm.setText("重试");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the check runs again, so it is gone whatever the
                // new check shows.
                dialog.dismiss();
                activity.checkNewDynamic();
            }
        });
    }
}
