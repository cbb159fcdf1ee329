/*
 * Second entry on the login screen. It opens FindPwdActivity exactly as ForgetPwdClickListener
 * does, without waiting for a result.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.view.View;

/**
 * “忘记密码”（底部入口）：打开找回密码页
 */
class ForgivePwdClickListener implements View.OnClickListener {

    final LoginActivity2 activity;

    ForgivePwdClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FindPwdActivity.class));
    }
}
