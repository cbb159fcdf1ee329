/*
 * Shows a post's essence badge as a TextView. The view builds a PostFlagPresenter around itself,
 * and each flag value is handed to that presenter to set the badge's look.
 */
package com.eltevio.xiaonei.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltevio.xiaonei.flag.PostFlagPresenter;

/**
 * Essence badge of a post: coloured when the post carries the flag, grey otherwise.
 */
public class OCPostsFlagLayout extends TextView {
    /**
     * Created once in the constructor with this view, so it is never null by the time setFlag
     * runs.
     */
    private final PostFlagPresenter presenter;

    public OCPostsFlagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new PostFlagPresenter(this);
    }

    /**
     * True calls showColoredFlag and false calls showGrayFlag; the view keeps no flag state of its
     * own.
     */
    public void setFlag(boolean flagged) {
        if (flagged) {
            presenter.showColoredFlag();
        } else {
            presenter.showGrayFlag();
        }
    }
}
