/*
 * Result step of member search. A good reply shows the rows, advances the page counter, and
 * decides whether more can be loaded.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.MemberSearch;

import rx.functions.Action1;

/**
 * 成员搜索结果：在主线程显示，下次“加载更多”取下一页；满一页（12 条）才可加载更多
 */
class SearchResultAction implements Action1<MemberSearch> {

    final SearchMemberActivity activity;

    SearchResultAction(SearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MemberSearch result) {
        // A refused reply stops the load-more spinner and leaves page unchanged, so the next
        // attempt asks for the same page.
        if (!result.isRet()) {
            activity.listView.stopLoadMore();
            activity.showToast(result.msg);
            return;
        }
        activity.showResults(result);
        activity.page++;
        // For example, 12 rows keeps load-more on, while 7 rows turns it off because a short page
        // means the end.
        activity.listView.setPullLoadEnable(result.getList().size() == 12);
    }
}
