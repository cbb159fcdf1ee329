/*
 * Rebuilds a row of small text badges on each call. setFlags clears the row and adds the
 * moderator, group and level badges in that order, and the two other entry points build on it.
 * Values are compared as text, so an Integer -1 and the string "-1" both hide the moderator badge.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of user badges: VIP, moderator, group and level.
 */
public class FlagLinearLayout extends LinearLayout {

    public FlagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Badges of a VIP user: the VIP badge first, then those of setFlags. */
    public void setVipFlags(boolean showPm, Object pm, Object userGroup, Object userLevel) {
        setFlags(showPm, pm, userGroup, userLevel);
        // Inserted at index 0 after setFlags, because setFlags clears the row first; group "A"
        // with level 3 gives VIP, A, Lv3.
        addView(createFlag("VIP"), 0);
    }

    /** pm -1 means not a moderator; a null group or level shows no badge. */
    public void setFlags(boolean showPm, Object pm, Object userGroup, Object userLevel) {
        removeAllViews();
        if (showPm && pm != null && !"-1".equals(String.valueOf(pm))) {
            addView(createFlag("版主"));
        }
        // A value whose text is empty also hides its badge.
        if (userGroup != null && !"".equals(String.valueOf(userGroup))) {
            addView(createFlag(String.valueOf(userGroup)));
        }
        if (userLevel != null && !"".equals(String.valueOf(userLevel))) {
            // Level 5 shows as "Lv5".
            addView(createFlag("Lv" + userLevel));
        }
    }

    /** Badges of a list row; the second argument is unused. */
    public void setUserFlags(Object pm, Object unused, Object userGroup, Object userLevel) {
        setFlags(true, pm, userGroup, userLevel);
    }

    private TextView createFlag(String text) {
        TextView flag = new TextView(getContext());
        flag.setText(text);
        // The size is in sp and the padding below is in raw pixels.
        flag.setTextSize(10);
        flag.setPadding(6, 0, 6, 0);
        return flag;
    }
}
