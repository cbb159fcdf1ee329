package com.eltevio.xiaonei.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 创建社群的两步页面（基本信息、详细信息）
 */
class CreateCommunityPagerAdapter extends FragmentPagerAdapter {

    final CreateCommunityActivity activity;
    final List<Fragment> fragments;

    CreateCommunityPagerAdapter(CreateCommunityActivity activity, FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
