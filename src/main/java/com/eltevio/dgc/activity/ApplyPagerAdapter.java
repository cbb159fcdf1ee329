package com.eltevio.dgc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 加V申请的两页：个人信息页与图片页
 */
class ApplyPagerAdapter extends FragmentPagerAdapter {

    final ApplyForVActivity activity;
    final List<Fragment> fragments;

    ApplyPagerAdapter(ApplyForVActivity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
