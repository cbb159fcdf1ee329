/*
 * Drives a RecyclerView over a ChannelList by mapping each item's runtime class to a registered
 * binder. The view type is that binder's index in registration order, so creation and binding for
 * a row always reach the same binder. Binders must be registered before the list is laid out. The
 * list is held by reference, so whoever adds items must call notify afterwards.
 */
package com.eltevio.dgc.main.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List of mixed rows: each item is bound by the MultiTypeAdapter registered for its class.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and not copied, so items added from outside show up after a notify.
     */
    private final ChannelList items;
    /**
     * Parallel lists: classes.get(i) is handled by binders.get(i), and register keeps both the
     * same length.
     */
    private final List<Class<?>> classes;
    private final List<MultiTypeAdapter> binders;

    public ChannelAdapter(ChannelList items) {
        this(items, 4);
    }

    /** typeCount: how many item classes are expected to be registered. */
    public ChannelAdapter(ChannelList items, int typeCount) {
        this.items = items;
        // typeCount only presizes the two lists; registering more classes than that still works.
        classes = new ArrayList<>(typeCount);
        binders = new ArrayList<>(typeCount);
    }

    public void register(Class<?> itemClass, MultiTypeAdapter binder) {
        classes.add(itemClass);
        binders.add(binder);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // First match wins, so a superclass registered before its subclass also takes the
        // subclass's items. Example: registering Object first would send every row to binder 0.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        // A row whose class was never registered stops the list with this exception rather than
        // showing a blank row.
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the item rather than read from the holder; both give
        // the same index while the items and registrations are unchanged.
        binders.get(getItemViewType(position)).onBindHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
