/*
 * A click handler that opens the login screen and finishes the admin registration screen so it is
 * not left on the back stack.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.view.View;

/**
 * “已有账号，去登录”：打开登录页
 */
class AdminLoginInClickListener implements View.OnClickListener {

    final RegisterAdminActivity activity;

    AdminLoginInClickListener(RegisterAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity2.class));
        activity.finish();
    }
}
