/*
 * Only turns the refresh spinner on. It loads nothing, and the page callbacks turn the spinner
 * off.
 */
package com.eltevio.xiaonei.dynamic;

/**
 * 页面显示后转出刷新圈；列表由 initData 加载
 */
class RefreshPostRunnable implements Runnable {

    final CommunityDynamicActivity activity;

    RefreshPostRunnable(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
