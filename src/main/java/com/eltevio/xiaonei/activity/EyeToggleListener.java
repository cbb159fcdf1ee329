/*
 * Click handler on the register screen's eye icon. It flips password visibility through the
 * activity and mirrors that in the icon's selected flag.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 注册：切换密码明文/密文显示
 */
class EyeToggleListener implements View.OnClickListener {

    final RegisterActivity2 activity;
    final ImageView eyeView;

    EyeToggleListener(RegisterActivity2 activity, ImageView eyeView) {
        this.activity = activity;
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisible(activity.pwdEdit);
        // The selected flag is flipped on its own, so it stays in step only if both started
        // matched.
        eyeView.setSelected(!eyeView.isSelected());
    }
}
