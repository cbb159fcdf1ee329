/*
 * Sets the screen_interest layout and wires tv_enter to close the screen. initViews relies on the
 * layout already being set, since findViewById searches it.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.coupon.R;

/**
 * Shown once after registering: welcomes the new user, who goes on into the app.
 */
public class InterestActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_interest);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_enter is registered with this listener, so every click here finishes the screen.
        finish();
    }
}
