/*
 * Adds a fixed gap after every row. Mode 1 puts the gap below each row, for vertical lists. Any
 * other mode puts it to the right, for horizontal lists.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行间距；mode 1 为竖直列表（行下方留白），其他为横向列表（行右侧留白）
 */
class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    final int space;
    final int mode;

    SpaceItemDecoration(int space, int mode) {
        this.space = space;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only one side is set per mode. The last row also receives the gap.
        if (mode == 1) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
