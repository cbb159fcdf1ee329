/*
 * Adapter that always reports exactly one row, the inflated widget_empty_reply view, with no data
 * item behind it.
 */
package com.eltevio.dgc.adapter.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import selnotia.coupon.R;

/**
 * The one "no replies yet" row under a post without replies.
 */
public class EmptyReplyAdapter extends BaseAdapter {
    private final Context context;

    public EmptyReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing object, so callers get null for any position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is returned unchanged, since the row has no per-position content to
        // bind.
        return convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.widget_empty_reply, parent, false);
    }
}
