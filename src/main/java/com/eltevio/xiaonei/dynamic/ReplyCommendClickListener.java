/*
 * Reveals and focuses the comment box for replying to this comment. Taps are ignored until the
 * first page of replies has arrived.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

/**
 * 评论详情“评论”：打开评论输入框，回复这条评论
 */
class ReplyCommendClickListener implements View.OnClickListener {

    final DynamicReplyDetailActivity activity;

    ReplyCommendClickListener(DynamicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The box waits for the first page, which shows it.
        if (activity.isFirstPage) {
            return;
        }
        // Focusing the box moves input straight to it once it is visible.
        activity.commentView.setVisibility(View.VISIBLE);
        activity.commentView.requestFocus();
    }
}
