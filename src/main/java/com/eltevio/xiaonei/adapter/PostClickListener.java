/*
 * Opens the post detail screen for one post row. It passes the post itself and its kind id as
 * extras, plus a page marker saying the data came from a simple-info list.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * 帖子行：打开帖子详情
 */
class PostClickListener implements View.OnClickListener {

    final int position;
    final PostsSimpleInfo info;

    PostClickListener(int position, PostsSimpleInfo info) {
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked view's context rather than a stored activity.
        Intent intent = new Intent(v.getContext(), LbbsPostViewActivity.class);
        intent.putExtra("page", "simpleInfo_page");
        // putExtra accepts info here only because PostsSimpleInfo is Serializable or Parcelable.
        intent.putExtra("simpleInfo", info);
        intent.putExtra("kind_id", info.getKind_id());
        v.getContext().startActivity(intent);
    }
}
