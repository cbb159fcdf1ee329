/*
 * Row type for the list header. It inflates the text-item layout and always writes the fixed
 * title, ignoring the bound data object.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * 动态列表头部行
 */
class DynamicHeaderBinder extends MultiTypeAdapter {

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicRowHolder(inflater.inflate(R.layout.helper_dynamic_text_item, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        ((DynamicRowHolder) holder).text.setText("社群动态");
    }
}
