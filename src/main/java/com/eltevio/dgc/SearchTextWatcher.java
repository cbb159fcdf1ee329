/*
 * Keeps the search button enabled only while the search box holds non-blank text.
 */
package com.eltevio.dgc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 搜索输入监听：输入框有内容时“搜索”才可点
 */
class SearchTextWatcher implements TextWatcher {

    final HopeActivity activity;

    SearchTextWatcher(HopeActivity activity) {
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
        // initViews finds tv_search after adding this watcher.
        if (activity.searchView != null) {
            // The text is trimmed first, so "   " disables the button just as an empty box does.
            activity.searchView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
