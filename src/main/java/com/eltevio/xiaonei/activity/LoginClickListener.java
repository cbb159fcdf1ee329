/*
 * Login button handler; all the work happens in the activity's login method.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 登录按钮
 */
class LoginClickListener implements View.OnClickListener {

    final LoginActivity2 activity;

    LoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
