/*
 * Long-press handler on post rows that consumes nothing; returning false lets the platform treat
 * the press as unhandled.
 */
package com.eltevio.xiaonei.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

/**
 * 帖子行长按：不处理，交回给普通点击
 */
class PostLongClickListener implements View.OnLongClickListener {

    final int position;
    final PostsSimpleInfo info;

    PostLongClickListener(int position, PostsSimpleInfo info) {
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
