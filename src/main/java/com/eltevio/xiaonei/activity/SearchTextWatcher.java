/*
 * Resets member search when the keyword field becomes empty. page goes back to 0, the shared
 * result list is emptied, and the adapter redraws from that list.
 */
package com.eltevio.xiaonei.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索成员：清空关键字时清空结果
 */
class SearchTextWatcher implements TextWatcher {

    final SearchMemberActivity activity;

    SearchTextWatcher(SearchMemberActivity activity) {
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
        if (s.length() == 0) {
            // Resetting page makes the next search start from the first page, since
            // SearchResultAction increments it after each good result.
            activity.page = 0;
            activity.searchResults.clear();
            activity.adapter.updateData(activity.searchResults, true);
        }
    }
}
