/*
 * Merges one page of comments into a data source that also holds rows of other kinds. A page from
 * 0 removes only the DynamicReplyApi rows and keeps every other row. Afterwards pageOffset is
 * recounted from the replies actually present, not advanced by the page size.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.DynamicReplyListApi;

import java.util.Iterator;

import rx.Subscriber;

/**
 * 一页评论的结果：从头取时替换原有评论，否则追加；分页起点为已有评论数。请求发出后分页起点已变的应答（重复的一页）丢弃
 */
class ReplyListCallback extends Subscriber<DynamicReplyListApi> {

    final DynamicDetailInfoActivity activity;
    /**
     * The activity's pageOffset at build time. A response whose start no longer matches is
     * dropped.
     */
    final int offset;

    ReplyListCallback(DynamicDetailInfoActivity activity) {
        this.activity = activity;
        this.offset = activity.pageOffset;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.swipeRefresh.setRefreshing(false);
        activity.showToast("获取评论失败，请检查网络");
    }

    @Override
    public void onNext(DynamicReplyListApi result) {
        // Stopped before the offset check, so even a dropped response ends the spinner.
        activity.swipeRefresh.setRefreshing(false);
        if (offset != activity.pageOffset) {
            return;
        }
        // Iterator.remove is used so that rows can be deleted during the loop without a
        // ConcurrentModificationException.
        if (offset == 0) {
            Iterator<Object> it = activity.dataSource.iterator();
            while (it.hasNext()) {
                if (it.next() instanceof DynamicReplyApi) {
                    it.remove();
                }
            }
            activity.refreshing = false;
        }
        if (result.list != null) {
            activity.dataSource.addAll(result.list);
        }
        // For example, with a header row, a section row and 20 replies, the count is 20, so the
        // next page asks from 20.
        int replies = 0;
        for (Object item : activity.dataSource) {
            if (item instanceof DynamicReplyApi) {
                replies++;
            }
        }
        activity.pageOffset = replies;
        activity.adapter.notifyDataSetChanged();
    }
}
