package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.MemberSearch;

import rx.functions.Action1;

/**
 * 成员搜索结果：在主线程显示
 */
class SearchResultAction implements Action1<MemberSearch> {

    final SearchMemberActivity activity;

    SearchResultAction(SearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MemberSearch result) {
        activity.showResults(result);
    }
}
