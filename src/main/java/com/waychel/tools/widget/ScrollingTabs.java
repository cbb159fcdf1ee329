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
    private TabAdapter adapter;
    private int selectedIndex = -1;

    public ScrollingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    /** Builds tabCount tabs and selects the first. */
    public void setAdapter(TabAdapter adapter, int tabCount) {
        this.adapter = adapter;
        tabContainer.removeAllViews();
        selectedIndex = -1;
        for (int i = 0; i < tabCount; i++) {
            View divider = adapter.getDividerView();
            if (i > 0 && divider != null) {
                tabContainer.addView(divider);
            }
            final View tab = adapter.createTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tabContainer.indexOfChild(tab));
                }
            });
            tabContainer.addView(tab);
        }
        if (tabCount > 0) {
            selectTab(0);
        }
    }

    /** index counts the container's children, dividers included. */
    public void selectTab(int index) {
        if (selectedIndex >= 0) {
            adapter.onTabUnselected(selectedIndex, tabContainer);
        }
        selectedIndex = index;
        adapter.onTabSelected(index, tabContainer);
    }

    public interface TabAdapter {
        View createTabView(int position);

        View getDividerView();

        void onTabSelected(int index, ViewGroup parent);

        void onTabUnselected(int index, ViewGroup parent);
    }
}
