/*
 * A click handler that delegates to the admin registration activity's register method.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 管理员注册按钮
 */
class AdminRegisterClickListener implements View.OnClickListener {

    final RegisterAdminActivity activity;

    AdminRegisterClickListener(RegisterAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.register();
    }
}
