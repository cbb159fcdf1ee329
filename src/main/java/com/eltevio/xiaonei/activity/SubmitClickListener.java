/*
 * Register button that submits only when the activity's validateInput returns true; otherwise
 * nothing happens here.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 注册按钮：输入通过校验后提交
 */
class SubmitClickListener implements View.OnClickListener {

    final RegisterActivity2 activity;

    SubmitClickListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submit();
        }
    }
}
