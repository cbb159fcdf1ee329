/*
 * Radio group inflated from a layout that converts between the checked button and a 1-based
 * number.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import selnotia.coupon.R;

/**
 * One-of-three choice of the recommended post type, numbered 1 to 3 in order (0 = none).
 */
public class RadioButtonLayout2 extends RadioGroup {

    public RadioButtonLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_radio_button_layout, this, true);
    }

    public int getCheckNum() {
        // With nothing checked the id is -1, findViewById finds no view, indexOfChild returns -1
        // and the result is 0; the second child gives 2.
        return indexOfChild(findViewById(getCheckedRadioButtonId())) + 1;
    }

    public void setSelectNum(int num) {
        // Numbers out of range, 0 included, leave the current check unchanged.
        if (num >= 1 && num <= getChildCount()) {
            check(getChildAt(num - 1).getId());
        }
    }

    public void setEnableFlag(boolean enable) {
        // Enables or disables each child, leaving the group itself as it is.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enable);
        }
    }
}
