/*
 * A text view that turns web addresses in its text into tappable links; other patterns such as
 * phone numbers or emails are not linked.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Post and reply text; web addresses in it are links.
 */
public class CommTextView extends TextView {

    public CommTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(Linkify.WEB_URLS);
    }
}
