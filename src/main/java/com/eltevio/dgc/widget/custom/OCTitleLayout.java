/*
 * Inflates a title bar into this layout and exposes its left button, right button and a right-hand
 * container for callers to customise. By default the left button finishes the hosting activity;
 * callers replace that by setting their own listener on getLeftBtn. setDoubleClickListener
 * attaches a gesture detector to the title text, so a double tap scrolls a list to its first item.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Title bar: back button (closes the screen unless replaced), title, right button and a slot for
 * extra right-hand views.
 */
public class OCTitleLayout extends RelativeLayout {
    private final TextView titleText;

    public OCTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_oc_title_layout, this, true);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the tap does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Each getter looks its view up again instead of caching it.
     */
    public View getLeftBtn() {
        return findViewById(R.id.tv_title_left);
    }

    public TextView getRightBtn() {
        return (TextView) findViewById(R.id.tv_title_right);
    }

    public ViewGroup getRightExpandLL() {
        return (ViewGroup) findViewById(R.id.ll_title_right_expand);
    }

    /** A double tap on the title scrolls the list back to its top. */
    public void setDoubleClickListener(final ListView listView) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and
                // recognise a double tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listView.setSelection(0);
                return true;
            }
        });
        titleText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Replaces the title text's own touch handling; the return value tells whether the
                // detector consumed the event.
                return detector.onTouchEvent(event);
            }
        });
    }
}
