/*
 * Paints a drawable divider between RecyclerView rows and reserves the room for it. getItemOffsets
 * adds the divider's intrinsic height below each child when orientation is 0, or its intrinsic
 * width to the right otherwise. onDraw then paints the divider into that gap, stretched across the
 * parent's padded width or height. The orientation and drawable are fixed at construction, and one
 * drawable instance is re-bounded for every child before it is drawn.
 */
package com.eltevio.dgc.personal.invite_share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import selnotia.coupon.R;

/**
 * 描述：自定义RecyclerView的分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        // The drawable is loaded once and its intrinsic size sets both the reserved gap and the
        // painted strip, so the two stay the same size.
        divider = ContextCompat.getDrawable(this.context, R.drawable.divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 0 draws a divider below each item, any other value beside it
        if (orientation == 0) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * Only children currently attached to the RecyclerView are visited, so a divider is drawn for
     * each laid-out row, not for every adapter item.
     */
    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // Starting after the bottom margin puts the strip inside the offset from
            // getItemOffsets; for example, child bottom 200, margin 8 and intrinsic height 2 give
            // bounds from 208 to 210.
            int top = childView.getBottom() + layoutParams.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // Mirrors the vertical case along the x axis: a child right edge of 300 with right
            // margin 0 and intrinsic width 2 gives a strip from 300 to 302.
            int left = childView.getRight() + layoutParams.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is applied to every item, the last one included, so the list also ends with
        // one divider-sized gap.
        if (orientation == 0) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
