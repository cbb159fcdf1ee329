/*
 * Eye icon on the find-password screen. It flips the activity's visible flag, asks the activity to
 * toggle the new-password field, and flips the icon's selected state.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 找回密码：切换新密码明文/密文显示
 */
class FindPwdEyeListener implements View.OnClickListener {

    final FindPwdActivity activity;
    final ImageView eyeView;

    FindPwdEyeListener(FindPwdActivity activity, ImageView eyeView) {
        this.activity = activity;
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(View v) {
        // Flipped before the toggle call, so any read of visible during that call already sees the
        // new value.
        activity.visible = !activity.visible;
        activity.togglePasswordVisibility(activity.pwdEdit);
        eyeView.setSelected(!eyeView.isSelected());
    }
}
