/*
 * Backs the step-by-step forms with a list of fragments, one page per entry in list order.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分步填写的页面（加V申请、创建社群）：列表里的 Fragment 依次成页
 */
public class ApplyPagerAdapter extends FragmentPagerAdapter {

    final List<Fragment> fragments;

    public ApplyPagerAdapter(Activity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position n shows fragments.get(n), so the caller's list order is the step order. The
        // list is read live, so its current size is the page count whenever the pager asks.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
