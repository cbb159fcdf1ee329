/*
 * Lists channel names, one inflated widget_channel_name row per name. Each row is bound by casting
 * its root view to a TextView. setData copies the names into its own list and always redraws, even
 * for null.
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
 * The community's channels, by name, in a horizontal row.
 */
public class CommunityPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> channelNames = new ArrayList<>();

    public CommunityPageAdapter(Context context) {
        this.context = context;
    }

    /** A null list shows no channel. */
    public void setData(List<String> names) {
        channelNames.clear();
        if (names != null) {
            channelNames.addAll(names);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; it caches no view
        // lookups.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_channel_name, parent, false)) {
        };
    }

    /**
     * The row layout's root must be a TextView, or this cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(channelNames.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty or null setData gives 0 rows.
        return channelNames.size();
    }
}
