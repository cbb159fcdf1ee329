/*
 * Watches the admin username field and starts an availability check through checkUserName. The
 * activity's isChecking flag ensures only one check is started at a time.
 */
package com.eltevio.xiaonei.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 管理员注册：用户名输入后检查是否已被使用
 */
class NickNameTextWatcher implements TextWatcher {

    final RegisterAdminActivity activity;

    NickNameTextWatcher(RegisterAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        // Trimmed blank input does nothing. While isChecking is true, further edits are ignored,
        // so later edits are checked only after the activity clears the flag.
        if (!name.isEmpty() && !activity.isChecking) {
            activity.isChecking = true;
            activity.checkUserName(name);
        }
    }
}
