/*
 * A page change listener for the community creation pager. All three callbacks are empty, so
 * attaching it changes no pager behaviour.
 */
package com.eltevio.xiaonei.activity;

import android.support.v4.view.ViewPager;

/**
 * 创建社群的翻页监听；翻页由“下一步/上一步”按钮驱动，页面切换时不需另作处理
 */
class CreateCommunityPageListener implements ViewPager.OnPageChangeListener {

    final CreateCommunityActivity activity;

    CreateCommunityPageListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
