/*
 * Shows how many of the 140 characters remain in the description, and enables saving whenever any
 * text is present.
 */
package com.eltevio.dgc.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 社区简介输入监听：更新剩余字数，有内容时才能保存
 */
class DescTextWatcher implements TextWatcher {

    final EditCommunityDescActivity activity;

    DescTextWatcher(EditCommunityDescActivity activity) {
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
        int length = s.length();
        // For example, 20 characters leave 120. Spaces count, because the text is not trimmed.
        activity.limitTextView.setText("还剩" + (140 - length) + "/字");
        activity.saveButton.setEnabled(length > 0);
    }
}
