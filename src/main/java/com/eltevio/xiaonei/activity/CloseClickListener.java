/*
 * A click handler that simply finishes the admin registration activity.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 管理员注册页关闭
 */
class CloseClickListener implements View.OnClickListener {

    final RegisterAdminActivity activity;

    CloseClickListener(RegisterAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
