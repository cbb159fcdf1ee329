/*
 * Shows a fixed confirmation layout whose only control is back, which finishes the screen.
 */
package com.eltevio.dgc.activity;

import android.view.View;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.coupon.R;

/**
 * WeChat pay confirmation. No WeChat client can pay here, so it tells the user the order
 * ("pay_parameter") stays unpaid and answers RESULT_CANCELED, never the paid code 1.
 */
public class PayWeChatConfirmationActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_pay_wechat_confirmation);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Set before any user action, so leaving by the back control, the system back key or any
        // other way reports cancellation to the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
