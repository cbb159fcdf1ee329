/*
 * Only a container for TabAdapter, which builds each tab view and the divider and reacts when a
 * tab at an index is selected or unselected.
 */
package com.waychel.tools.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds TabAdapter: what draws the tabs of a horizontally scrolling row.
 */
public class ScrollingTabs {

    public interface TabAdapter {
        View createTabView(int position);

        View getDividerView();

        void onTabSelected(int index, ViewGroup parent);

        void onTabUnselected(int index, ViewGroup parent);
    }
}
