/*
 * Runs through BaseFragmentActivity's hooks in order: it sets the layout, wires the done button,
 * then shows the order number and paid amount from the Parcelable extra "pay_order_info".
 */
package com.eltevio.dgc.activity.wallet;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;

import selnotia.coupon.R;

/**
 * Payment success page: the paid order ("pay_order_info") and its amount.
 */
public class NewPaySuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_new_pay_success);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UnifiedOrderApi order = getIntent().getParcelableExtra("pay_order_info");
        // Without that extra, both text views keep whatever text the layout gives them.
        if (order != null) {
            ((TextView) findViewById(R.id.tv_order_sn)).setText("订单号：" + order.order_sn);
            ((TextView) findViewById(R.id.tv_pay_money)).setText("支付金额：" + order.pay_money + "元");
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on tv_done here, so a click on it closes the page.
        finish();
    }
}
