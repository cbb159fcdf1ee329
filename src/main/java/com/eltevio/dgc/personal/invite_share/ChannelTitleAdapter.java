/*
 * Renders a title row for the multi-type invite list. onCreateHolder inflates the share-title
 * layout into a holder with no looked-up views, and onBindHolder casts the holder and the item
 * before passing them to bindTitle, which sets nothing, so the row shows the layout as inflated.
 */
package com.eltevio.dgc.personal.invite_share;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.ChannelTitle;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

public class ChannelTitleAdapter extends MultiTypeAdapter {
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        // These casts depend on this adapter being registered for ChannelTitle items, as
        // InviteToShareActivity does; a different item type reaching it would throw
        // ClassCastException.
        bindTitle((ChannelTitleHolder) holder, (ChannelTitle) data);
    }

    @NonNull
    protected ChannelTitleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving it to the RecyclerView to attach the view.
        return new ChannelTitleHolder(inflater.inflate(R.layout.item_share_title, parent, false));
    }

    protected void bindTitle(@NonNull ChannelTitleHolder holder, @NonNull ChannelTitle title) {

    }

    public static class ChannelTitleHolder extends RecyclerView.ViewHolder {
        public ChannelTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
