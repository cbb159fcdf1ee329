/*
 * A click handler that asks SmsCodeRequest to send a code for the user registration flow. It reads
 * the phone text and country code from the activity when tapped.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.Button;

/**
 * 注册：获取短信验证码
 */
class AuthCodeClickListener implements View.OnClickListener {

    final RegisterActivity2 activity;
    final Button button;

    AuthCodeClickListener(RegisterActivity2 activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        SmsCodeRequest.send(activity, activity.phoneEdit.getText().toString(), activity.countryCode, "register",
                button);
    }
}
