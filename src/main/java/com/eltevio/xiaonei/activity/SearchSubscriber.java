/*
 * Paired with SearchResultAction: onNext is empty because results are handled there. onError stops
 * both the refresh and load-more spinners before showing a network message.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.MemberSearch;

/**
 * 成员搜索的订阅者：结果由 SearchResultAction 显示，这里处理失败
 */
class SearchSubscriber extends ApiSubscriber<MemberSearch> {

    final SearchMemberActivity activity;

    SearchSubscriber(SearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MemberSearch result) {
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showToast("搜索失败，请检查网络");
    }
}
