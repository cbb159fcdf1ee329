/*
 * Handles a dynamic detail reply, stopping the refresh spinner first. On success it stores the
 * detail and praise state on the activity. It then rebuilds the data source as body, praise row
 * and comments header, and asks for comments from offset 0.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;

import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 动态详情的结果：重建列表（正文、点赞行、评论标题），再从头取评论
 */
class DynamicDetailCallback extends Subscriber<CommunityDynamicDetailApi> {

    final DynamicDetailInfoActivity activity;

    DynamicDetailCallback(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The spinner is stopped on every path, errors included.
        activity.swipeRefresh.setRefreshing(false);
        activity.showToast("获取社群动态数据失败，请检查网络");
    }

    @Override
    public void onNext(CommunityDynamicDetailApi data) {
        activity.swipeRefresh.setRefreshing(false);
        if (!data.isRet()) {
            activity.showToast(data.msg);
            return;
        }
        // The activity keeps the detail and praise flag for later actions on this dynamic.
        activity.detailApi = data;
        activity.isPraised = data.isPraise;
        activity.praiseIcon.setImageResource(data.isPraise ? R.drawable.had_praise : R.drawable.normal_praise);
        // Clearing drops comments from a previous load, so a refresh never shows them twice.
        activity.dataSource.clear();
        activity.dataSource.add(data);
        // PraiseCallback refreshes adapter position 1, so the praise item must be second.
        activity.dynamicItem = new DynamicPraiseItem(data.praise_num == null ? "0" : data.praise_num);
        // A null praise count becomes "0". dynamicItem is kept on the activity so praise changes
        // can edit this same object.
        activity.dataSource.add(activity.dynamicItem);
        activity.dataSource.add(new DynamicSectionItem("全部评论"));
        // The offset is reset together with the list, so loadMoreReplies starts from the first
        // comment.
        activity.pageOffset = 0;
        activity.adapter.notifyDataSetChanged();
        activity.commentView.setVisibility(View.VISIBLE);
        activity.loadMoreReplies();
    }
}
