package com.waychel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling row of tabs drawn by a TabAdapter; a tap selects a tab.
 */
public class ScrollingTabs extends HorizontalScrollView {
    private final LinearLayout tabContainer;

    public ScrollingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    public interface TabAdapter {
        View createTabView(int position);

        View getDividerView();

        void onTabSelected(int index, ViewGroup parent);

        void onTabUnselected(int index, ViewGroup parent);
    }
}
