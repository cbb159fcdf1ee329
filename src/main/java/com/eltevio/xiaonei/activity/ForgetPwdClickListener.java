/*
 * Click handler on the login screen that starts FindPwdActivity. The login screen stays underneath
 * and no result is awaited.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.view.View;

/**
 * “忘记密码”：打开找回密码页
 */
class ForgetPwdClickListener implements View.OnClickListener {

    final LoginActivity2 activity;

    ForgetPwdClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FindPwdActivity.class));
    }
}
