/*
 * Opens the register screen for a result from the login screen. RegisterSubscriber sets RESULT_OK
 * on success, which comes back under request code 99.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.view.View;

/**
 * “注册”：打开注册页，注册成功后回到登录页处理（请求码 99）
 */
class RegisterLinkClickListener implements View.OnClickListener {

    final LoginActivity2 activity;

    RegisterLinkClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity2.class), 99);
    }
}
