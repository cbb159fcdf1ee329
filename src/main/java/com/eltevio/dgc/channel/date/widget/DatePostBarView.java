/*
 * Bar of three text fields inflated into this layout, each set through one shared helper that
 * looks the view up by id on every call.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Booking bar of a service or goods post: sales, rating and refund time.
 */
public class DatePostBarView extends LinearLayout {

    public DatePostBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_date_post_bar, this, true);
    }

    /** kStatus 512 is goods (sold), otherwise a service (booked). */
    public void setPayInfo(Object payNum, int kStatus) {
        // String concatenation accepts any object, so a null payNum shows as null. For example,
        // kStatus 512 with payNum 3 gives the sold label followed by 3, and any other kStatus
        // gives the booked label.
        setText(R.id.tv_date_pay_info, (kStatus == 512 ? "已售" : "已预约") + payNum);
    }

    public void setStar(Object orderScore) {
        setText(R.id.tv_date_star, "评分" + orderScore);
    }

    public void setRefundTime(String refundTime) {
        setText(R.id.tv_date_refund, refundTime);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
