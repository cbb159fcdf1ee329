/*
 * Title bar built by inflating widget_friendly_title_layout into itself. The title view is cached
 * once, while the other children are looked up by id each time they are needed.
 */
package com.eltevio.dgc.channel.date.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Title bar of the service and reward screens: back button (closes the screen unless replaced),
 * title, right button and a bottom divider.
 */
public class FriendlyCustomTitleLayout extends RelativeLayout {
    private final TextView titleText;

    public FriendlyCustomTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_friendly_title_layout, this, true);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that is not an Activity, such as a wrapper around one, makes the
                // default back click do nothing. Callers replace this behaviour through
                // getLeftBtn.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Background from a colour resource. */
    public void setBackground(int colorRes) {
        // This takes a colour resource id and resolves it, whereas setTitleColor expects a colour
        // value that is already resolved.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void hideDivider() {
        // GONE also frees the view's space in the layout.
        findViewById(R.id.view_title_divider).setVisibility(View.GONE);
    }

    public void hideRightBtn() {
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
    }

    public View getLeftBtn() {
        return findViewById(R.id.tv_title_left);
    }
}
