/*
 * Vertical LinearLayoutManager that catches IndexOutOfBoundsException thrown during layout. Only
 * that exception is caught, so any other layout error still propagates.
 */
package com.eltevio.dgc.personal.invite_share;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 邀请记录列表的布局管理器：数据在布局过程中变化时不让列表崩溃
 */
class WrapLinearLayoutManager extends LinearLayoutManager {

    final InviteToShareActivity activity;

    WrapLinearLayoutManager(InviteToShareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // RecyclerView throws this when items change between notify and layout; the next
            // layout pass shows the current list.
        }
    }
}
