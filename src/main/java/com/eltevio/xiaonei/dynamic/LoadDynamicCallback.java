package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;

import rx.Subscriber;

/**
 * 一页动态的结果：刷新时先清空列表并放头部行，再追加本页动态并前移分页起点
 */
class LoadDynamicCallback extends Subscriber<PersonalDynamicApi> {

    final CommunityDynamicActivity activity;

    LoadDynamicCallback(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.setRefreshing(false);
        activity.showToast("获取社群动态失败，请检查网络");
    }

    @Override
    public void onNext(PersonalDynamicApi result) {
        activity.refreshLayout.setRefreshing(false);
        if (activity.hasMore) {
            activity.items.clear();
            activity.items.add(new DynamicHeaderItem());
        }
        if (result.list != null) {
            activity.items.addAll(result.list);
            activity.pageOffset += result.list.size();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
