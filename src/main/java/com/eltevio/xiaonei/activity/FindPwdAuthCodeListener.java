/*
 * Requests a find-password SMS code for the typed phone number through SmsCodeRequest, which also
 * handles the empty-number check and the button countdown.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 找回密码：获取短信验证码
 */
class FindPwdAuthCodeListener implements View.OnClickListener {

    final FindPwdActivity activity;

    FindPwdAuthCodeListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before any country is chosen, the code is the literal "86". After that, the activity
        // keeps only the digits of the chosen entry.
        String code = activity.city == null ? "86" : activity.stripNonDigits(activity.city);
        SmsCodeRequest.send(activity, activity.phoneEdit.getText().toString(), code, "find_pwd",
                activity.authCodeButton);
    }
}
