/*
 * Routes the bottom praise icon through a new ReplyPraiseClickListener. Both icons therefore share
 * the same login check, request and count toggling.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

/**
 * 评论详情底部的点赞图标：与顶部点赞相同
 */
class OutPraiseClickListener implements View.OnClickListener {

    final DynamicReplyDetailActivity activity;

    OutPraiseClickListener(DynamicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ReplyPraiseClickListener(activity).onClick(v);
    }
}
