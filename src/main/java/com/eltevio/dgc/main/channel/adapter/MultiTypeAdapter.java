/*
 * Each subclass creates and fills rows for one item class, and ChannelAdapter picks it by the
 * index at which that class was registered.
 */
package com.eltevio.dgc.main.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row binder for one item class of a ChannelAdapter.
 */
public abstract class MultiTypeAdapter {

    protected abstract RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Gets only holders from its own onCreateHolder, and items that are instances of its
     * registered class.
     */
    protected abstract void onBindHolder(RecyclerView.ViewHolder holder, Object data);
}
