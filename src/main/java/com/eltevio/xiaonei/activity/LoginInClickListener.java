/*
 * Opens the login screen for a result from the register screen. The result comes back to the
 * register screen under request code 98.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.view.View;

/**
 * “已有账号，去登录”：打开登录页，登录成功后关闭注册页（请求码 98）
 */
class LoginInClickListener implements View.OnClickListener {

    final RegisterActivity2 activity;

    LoginInClickListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, LoginActivity2.class), 98);
    }
}
