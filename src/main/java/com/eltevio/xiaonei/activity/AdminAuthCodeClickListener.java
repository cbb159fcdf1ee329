/*
 * A click handler that asks SmsCodeRequest to send a code for the admin registration flow. It
 * reads the phone text and country code from the activity at tap time and passes the button along.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.Button;

/**
 * 管理员注册：获取短信验证码
 */
class AdminAuthCodeClickListener implements View.OnClickListener {

    final RegisterAdminActivity activity;
    final Button button;

    AdminAuthCodeClickListener(RegisterAdminActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        SmsCodeRequest.send(activity, activity.phoneEdit.getText().toString(), activity.countryCode,
                "admin_register", button);
    }
}
