/*
 * Plain text view whose only addition is switching its text appearance by style resource.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Price of a service post.
 */
public class DateMoneyView extends TextView {

    public DateMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text appearance from a style resource. */
    public void setSmallTextSize(int styleRes) {
        // The argument is a style resource id, not a size value.
        setTextAppearance(getContext(), styleRes);
    }
}
