/*
 * A click handler that asks the activity to toggle the password field's visibility and flips the
 * eye icon's selected state, so the icon changes once per toggle.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 管理员注册：切换密码明文/密文显示
 */
class AdminEyeToggleListener implements View.OnClickListener {

    final RegisterAdminActivity activity;
    final ImageView eyeView;

    AdminEyeToggleListener(RegisterAdminActivity activity, ImageView eyeView) {
        this.activity = activity;
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisible(activity.pwdEdit);
        eyeView.setSelected(!eyeView.isSelected());
    }
}
