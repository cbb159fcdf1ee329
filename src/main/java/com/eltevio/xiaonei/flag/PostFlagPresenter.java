/*
 * Styles a post's flag label as either a gray "unflagged" badge or a theme-colored "flagged"
 * badge, with its texts taken from the user session. The colored background is built once and kept
 * in a static field shared by every instance.
 */
package com.eltevio.xiaonei.flag;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.mvp.view.FlagView;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

/**
 * 控制标记的样式
 */

public class PostFlagPresenter implements FlagView {
    private TextView textView;
    public static Drawable flagDrawable;

    public PostFlagPresenter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void showGrayFlag() {
        textView.setBackgroundResource(R.drawable.xn_posts_flag_better_gray_drawable);
        textView.setTextColor(textView.getResources().getColor(R.color.white));
        textView.setText(UserSession.getInstance().getUnflaggedText());
    }

    @Override
    public void showColoredFlag() {
        // All flagged labels share this one Drawable instance, so a change to its state shows on
        // each of them.
        textView.setBackgroundDrawable(getFlagDrawable());
        textView.setTextColor(MainApplication.themeColor);
        textView.setText(UserSession.getInstance().getFlaggedText());
    }

    /**
     * Built on first use from the current theme color and then reused; later theme color changes
     * are not picked up while the cached drawable exists.
     */
    public static Drawable getFlagDrawable() {
        if (null == flagDrawable) {
            flagDrawable = MainApplication.getInstance().getResources().getDrawable(R.drawable.xn_posts_flag_better_drawable);
            // Wrapping before setting the tint lets DrawableCompat tint the drawable on older API
            // levels too.
            flagDrawable = DrawableCompat.wrap(flagDrawable);
            DrawableCompat.setTint(flagDrawable, MainApplication.themeColor);
            flagDrawable.setColorFilter(MainApplication.themeColor, PorterDuff.Mode.SRC_IN);
        }
        return flagDrawable;
    }
}
