/*
 * Fills the dialog shown when the publish check reports an unverified phone. It shows the server's
 * message with two buttons. "Cancel" only closes the dialog. "Go verify" closes it and opens
 * LoginActivity2.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.xiaonei.activity.LoginActivity2;

import selnotia.coupon.R;

/**
 * 手机号未验证的提示框：“取消”关闭，“去验证”打开用手机号登录的页面
 */
class TwoButtonListener implements AuthPhoneDialog.ViewListener {

    final CommunityDynamicActivity activity;
    /**
     * Only its msg is used, as the dialog body.
     */
    final DynamicCheckApi api;

    TwoButtonListener(CommunityDynamicActivity activity, DynamicCheckApi api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText("提示");
        ((TextView) view.findViewById(R.id.dialog_message)).setText(api.msg);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        confirm.setText("去验证");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new screen starts.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, LoginActivity2.class));
            }
        });
    }
}
