/*
 * Shows one reply under a comment, with its user, content, praise count and a praise icon that
 * reflects isPraise. Taps on the praise count go to an OnSubReplyListener supplied by the owner.
 * The adapter itself sends no request and changes no data.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.DynamicSubReplyApi;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * 评论详情下的一条回复：点赞数点赞
 */
class DynamicSubReplyAdapter extends MultiTypeAdapter {

    /**
     * Read when the tap happens, not at bind time, so a listener set after binding still gets
     * taps. While it is null, taps do nothing.
     */
    OnSubReplyListener listener;

    void setOnSubReplyListener(OnSubReplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicRowHolder(inflater.inflate(R.layout.helper_dynamic_reply_item, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        final DynamicSubReplyApi reply = (DynamicSubReplyApi) data;
        DynamicRowHolder row = (DynamicRowHolder) holder;
        row.userText.setText(reply.user_name);
        row.contentText.setText(reply.content);
        row.praiseText.setText(reply.praise_num);
        // The icon goes on the left of the count. It is set on every bind so that a recycled row
        // never keeps the previous reply's praise state.
        row.praiseText.setCompoundDrawablesWithIntrinsicBounds(
                reply.isPraise ? R.drawable.had_praise : R.drawable.normal_praise, 0, 0, 0);
        // Hidden on every bind, because a recycled holder could otherwise keep a visibility set
        // elsewhere.
        row.countText.setVisibility(View.GONE);
        // A new listener is attached on each bind and captures this bind's reply, so a recycled
        // row reports the reply it now shows.
        row.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraised(reply);
                }
            }
        });
    }

    /**
     * 回复行上的操作
     */
    interface OnSubReplyListener {
        void onShowAllSubReplyClicked(DynamicSubReplyApi reply);

        void onPraised(DynamicSubReplyApi reply);
    }
}
