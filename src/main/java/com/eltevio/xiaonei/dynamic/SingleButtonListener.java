/*
 * Fills a dialog with a given title and body and one "got it" button. Tapping the button always
 * dismisses the dialog. When closeResult is 1, it also finishes the activity, and any other value
 * keeps the activity open.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 单按钮提示框：显示标题和说明；closeResult 为 1 时关闭提示框后也关闭页面
 */
class SingleButtonListener implements AuthPhoneDialog.ViewListener {

    final CommunityDynamicActivity activity;
    final String title;
    final String body;
    /**
     * 1 also closes the page, and any other value only closes the dialog.
     */
    final int closeResult;

    SingleButtonListener(CommunityDynamicActivity activity, String title, String body, int closeResult) {
        this.activity = activity;
        this.title = title;
        this.body = body;
        this.closeResult = closeResult;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(body);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        confirm.setText("知道了");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before finish, so the activity is not left closing with
                // the dialog still showing.
                if (closeResult == 1) {
                    activity.finish();
                }
            }
        });
    }
}
