/*
 * Creates and binds section-header rows for ManageTitle data in a multi-type list.
 */
package com.eltevio.manage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * Binds a ManageTitle section header.
 */
public class ManageTitleProvider extends MultiTypeAdapter {

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        // An anonymous subclass is needed because the holder class is abstract; the view is
        // inflated without being attached to the parent.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.widget_manage_title, parent, false)) {
        };
    }

    /**
     * The inflated layout's root must itself be a TextView, since the whole item view is cast to
     * one, and the data must be a ManageTitle.
     */
    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        ((TextView) holder.itemView).setText(((ManageTitle) data).title);
    }
}
