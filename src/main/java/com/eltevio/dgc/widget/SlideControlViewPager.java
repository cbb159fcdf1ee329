/*
 * Turns a pager's touch swiping on or off with one flag. While the flag is set, both touch hooks
 * report the event as unhandled and never reach the pager's own drag handling.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class SlideControlViewPager extends ViewPager {
    private boolean slideStop;

    public SlideControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true stops swiping. */
    public void setSlideStop(boolean slideStop) {
        this.slideStop = slideStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the super call entirely while stopped, so no drag starts and
        // child views are not cut off from the events.
        return !slideStop && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !slideStop && super.onTouchEvent(ev);
    }
}
