/*
 * Vertical view inflated from a popup layout. Callers get the action line through getPhoneTV to
 * set its text and click handler, and pass the popup to setCancel so the cancel line can close it.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.widget.common.CommonPopupWindow;

import selnotia.coupon.R;

/**
 * Popup content with one action line and a cancel line that closes the popup.
 */
public class LogisticsDetailPhoneView extends LinearLayout {

    public LogisticsDetailPhoneView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_phone_popup, this, true);
    }

    public TextView getPhoneTV() {
        // Looked up on each call rather than cached.
        return (TextView) findViewById(R.id.tv_popup_action);
    }

    public void setCancel(final CommonPopupWindow popup) {
        // Until setCancel runs, tapping the cancel line does nothing.
        findViewById(R.id.tv_popup_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
}
