/*
 * Handles one page of a community's dynamics. The page start is read from the activity when the
 * callback is built. A response is used only if the activity's pageOffset still equals that start.
 * On a match, the spinner is stopped, the list is reset on the first page, and pageOffset moves
 * forward by the page size.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;

import rx.Subscriber;

/**
 * 一页动态的结果：第一页先清空列表并放头部行，再追加本页动态并前移分页起点
 */
class LoadDynamicCallback extends Subscriber<PersonalDynamicApi> {

    final CommunityDynamicActivity activity;
    /** Where the page was asked from: a page no longer asked for is dropped. */
    final int offset;

    LoadDynamicCallback(CommunityDynamicActivity activity) {
        this.activity = activity;
        // Build the callback right before sending its request, so that it captures the offset that
        // request was made with.
        this.offset = activity.pageOffset;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors skip the offset check, so any failed request stops the spinner.
        activity.refreshLayout.post(() -> activity.refreshLayout.setRefreshing(false));
        activity.showToast("获取社群动态失败，请检查网络");
    }

    @Override
    public void onNext(PersonalDynamicApi result) {
        if (offset != activity.pageOffset) {
            return;
        }
        // Queued after RefreshPostRunnable, so the spinner stops even when the page comes first.
        activity.refreshLayout.post(() -> activity.refreshLayout.setRefreshing(false));
        // Only the page starting at 0 replaces the list. For example, a first page of 10 gives
        // [header, 10 dynamics] and pageOffset 10, so the next callback captures 10.
        if (offset == 0) {
            activity.items.clear();
            activity.items.add(new DynamicHeaderItem());
        }
        if (result.list != null) {
            activity.items.addAll(result.list);
            // A null list leaves pageOffset unchanged, so the next request asks again from the
            // same start.
            activity.pageOffset += result.list.size();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
