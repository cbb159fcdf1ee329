/*
 * Handles one page of replies for a comment. A response is used only if pageOffset is unchanged
 * since the callback was built. The first page clears the list, each page advances pageOffset by
 * its size, and both success and failure reveal the comment box.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

import com.eltevio.dgc.entity.api.DynamicSubReplyListApi;

import rx.Subscriber;

/**
 * 一页回复的结果：第一页先清空列表，再追加并前移分页起点
 */
class SubReplyListCallback extends Subscriber<DynamicSubReplyListApi> {

    final DynamicReplyDetailActivity activity;
    /** Where the page was asked from: a page asked for twice is shown once. */
    final int offset;

    SubReplyListCallback(DynamicReplyDetailActivity activity) {
        this.activity = activity;
        this.offset = activity.pageOffset;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Failure also reveals the box, so the user can still comment when loading fails.
        activity.commentView.setVisibility(View.VISIBLE);
        activity.showToast("获取回复失败，请检查网络");
    }

    @Override
    public void onNext(DynamicSubReplyListApi result) {
        if (offset != activity.pageOffset) {
            return;
        }
        // Clearing depends on the isFirstPage flag, not on the offset.
        if (activity.isFirstPage) {
            activity.dataSource.clear();
        }
        if (result.list != null) {
            activity.dataSource.addAll(result.list);
            activity.pageOffset += result.list.size();
        }
        // After this, ReplyCommendClickListener stops ignoring taps.
        activity.isFirstPage = false;
        activity.adapter.notifyDataSetChanged();
        activity.commentView.setVisibility(View.VISIBLE);
    }
}
