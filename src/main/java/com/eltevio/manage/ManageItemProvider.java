/*
 * Creates and binds rows for ManageItem data in a multi-type list. Each row shows the title and
 * description, and tapping it opens a screen chosen by the item's index. Only indices 0 and 4 open
 * anything; any other index gives a row whose tap does nothing.
 */
package com.eltevio.manage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.activity.CommunityMemManageActivity;
import com.eltevio.dgc.activity.EditCommunityInfoActivity;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * Binds a ManageItem; a tap opens its screen (0 community data, 4 members; the others have none here).
 */
public class ManageItemProvider extends MultiTypeAdapter {

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        // An anonymous subclass is needed because the holder class is abstract. The row view is
        // inflated without being attached to the parent.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_community_manage_type_one, parent, false)) {
        };
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        // Data reaching this provider must be a ManageItem, or the cast throws.
        final ManageItem item = (ManageItem) data;
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(item.desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the tapped view at click time.
                Context context = v.getContext();
                if (item.index == 0) {
                    context.startActivity(new Intent(context, EditCommunityInfoActivity.class));
                } else if (item.index == 4) {
                    context.startActivity(new Intent(context, CommunityMemManageActivity.class));
                }
            }
        });
    }
}
