/*
 * Confirmation screen that shows the order number passed in the "order_sn" extra; its only button
 * closes the screen.
 */
package com.eltevio.dgc.channel.date;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.coupon.R;

/**
 * Booking paid page: the order number of the paid booking ("order_sn").
 */
public class PayDateSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_pay_date_success);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    /**
     * If the extra is absent, getStringExtra returns null and string concatenation prints the word
     * null after the label.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单号：" + getIntent().getStringExtra("order_sn"));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
