/*
 * Shows each stored string as one inflated row in a RecyclerView; setData copies rows in without
 * notifying, so callers must call a notify method afterwards.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selnotia.coupon.R;

/**
 * Recorded network errors, one line each.
 */
public class ErrorNetInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> records = new ArrayList<>();

    public ErrorNetInfoAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; the caller notifies the change. */
    public void setData(List<String> data) {
        // Clearing first makes this a full replace, and because the rows are copied, later edits
        // to the caller's list do not show.
        records.clear();
        records.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; the layout root must be a TextView,
        // since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_net_info_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
