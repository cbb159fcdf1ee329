/*
 * Adds the same bottom gap to every row of a vertical list.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 动态列表行间距：每行下方留白
 */
class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final int space;

    SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every row including the last, so the list ends with a gap.
        outRect.bottom = space;
    }
}
