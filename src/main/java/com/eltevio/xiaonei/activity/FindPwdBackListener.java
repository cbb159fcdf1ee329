/*
 * Back button on the find-password screen; finishing closes it without setting any result.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 找回密码页返回
 */
class FindPwdBackListener implements View.OnClickListener {

    final FindPwdActivity activity;

    FindPwdBackListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
