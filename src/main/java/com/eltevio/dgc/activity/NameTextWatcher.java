/*
 * Keeps the save button of the name editing screen enabled only while the name has non-whitespace
 * text, checking again after every edit.
 */
package com.eltevio.dgc.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 社区名称输入监听：名称不为空时才能保存
 */
class NameTextWatcher implements TextWatcher {

    final EditCommunityNameActivity activity;

    NameTextWatcher(EditCommunityNameActivity activity) {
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
        // Because the text is trimmed, a name of only spaces, such as "  ", leaves save disabled.
        activity.saveButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
