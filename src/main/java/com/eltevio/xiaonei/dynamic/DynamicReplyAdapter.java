/*
 * Row type for one comment in a dynamic detail. It fills name, content, praise count and sub-reply
 * count. Three click targets go to an OnReplyListener set by the host: the whole row, the praise
 * text and the count text. Without a listener, these clicks do nothing.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * 动态详情的一条评论：点行选为回复对象，点赞数点赞，“回复 N”查看全部回复
 */
class DynamicReplyAdapter extends MultiTypeAdapter {

    final int dynamicId;
    /**
     * May be null until setOnReplyListener is called. Each click reads the field at click time, so
     * a listener set after binding still receives clicks.
     */
    OnReplyListener listener;

    DynamicReplyAdapter(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicRowHolder(inflater.inflate(R.layout.helper_dynamic_reply_item, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        final DynamicReplyApi reply = (DynamicReplyApi) data;
        DynamicRowHolder row = (DynamicRowHolder) holder;
        row.userText.setText(reply.user_name);
        row.contentText.setText(reply.content);
        row.praiseText.setText(reply.praise_num);
        // The icon follows the reply's isPraise, so it changes only once the reply object is
        // updated and the row is bound again.
        row.praiseText.setCompoundDrawablesWithIntrinsicBounds(
                reply.isPraise ? R.drawable.had_praise : R.drawable.normal_praise, 0, 0, 0);
        // For example, sub_reply_num 4 shows 回复 4.
        row.countText.setText("回复 " + reply.sub_reply_num);
        // Listeners are set again on every bind, so a recycled holder acts on the reply now bound.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptMenuSelected(reply);
                }
            }
        });
        row.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraised(reply);
                }
            }
        });
        row.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShowAllReplyClicked(reply);
                }
            }
        });
    }

    /**
     * 评论行上的操作
     */
    interface OnReplyListener {
        /**
         * Tap on the whole row, choosing this comment as the reply target.
         */
        void onOptMenuSelected(DynamicReplyApi reply);

        /**
         * Tap on the praise count.
         */
        void onPraised(DynamicReplyApi reply);

        /**
         * Tap on the sub-reply count, to view all replies.
         */
        void onShowAllReplyClicked(DynamicReplyApi reply);
    }
}
