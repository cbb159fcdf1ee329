/*
 * Hosts a ChannelStatusFragment in the container, with the back icon wired to BackClickListener.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.fragment.ChannelStatusFragment;

import selnotia.coupon.R;

/**
 * 设置频道状态
 */
public class SetChannelStatusActivity extends BaseFragmentActivity {
    private ChannelStatusFragment statusFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_set_channel_status);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        // The fragment gets a fixed first argument of 1 and the caller's vip_status extra, which
        // defaults to 0. replace swaps out any fragment already in the container.
        statusFragment = ChannelStatusFragment.newInstance(1, getIntent().getIntExtra("vip_status", 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, statusFragment).commit();
    }

    @Override
    protected void initData() {

    }

}
