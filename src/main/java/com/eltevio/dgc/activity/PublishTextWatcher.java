/*
 * Re-evaluates PublishDynamicActivity's publish button after each text change. The button is
 * enabled when the edited text has non-space characters or at least one picture is selected.
 */
package com.eltevio.dgc.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 动态内容输入监听：有文字或图片时“发布”才可点
 */
class PublishTextWatcher implements TextWatcher {

    final PublishDynamicActivity activity;

    PublishTextWatcher(PublishDynamicActivity activity) {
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
        // For example, deleting all text while two pictures are selected keeps publish enabled.
        activity.publishView.setEnabled(!TextUtils.isEmpty(s.toString().trim()) || !activity.selectedPaths.isEmpty());
    }
}
