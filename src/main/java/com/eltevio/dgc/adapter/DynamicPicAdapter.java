/*
 * Draws picture tiles from a list it shares with its owner instead of copying it, so the owner
 * edits that list and calls notifyDataSetChanged. Each tile shows either the add icon with its
 * delete button hidden, or the picture at its url loaded by Glide. Clicks and delete taps go to
 * optional listeners along with the holder's current position.
 */
package com.eltevio.dgc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.entity.DynamicPicListEntity;

import java.util.List;

import selnotia.coupon.R;

/**
 * Picture tiles of a new dynamic; the "add" tile has no delete button.
 */
public class DynamicPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the caller passed in; this adapter only reads it.
     */
    private final List<DynamicPicListEntity> pictures;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public DynamicPicAdapter(List<DynamicPicListEntity> pictures) {
        this.pictures = pictures;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_pic_tile, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DynamicPicListEntity picture = pictures.get(position);
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_pic_tile);
        View deleteView = holder.itemView.findViewById(R.id.tv_pic_delete);
        // isAddPicIcon alone selects the add tile, and any other entry is drawn from its url.
        if (picture.isAddPicIcon) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            deleteView.setVisibility(View.GONE);
        } else {
            Glide.with(imageView.getContext()).load(picture.url).into(imageView);
            deleteView.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind and replace those of the entry the holder showed
        // before.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not at bind time, so it follows later
                    // moves. It can be RecyclerView.NO_POSITION (-1) while a layout is still
                    // pending.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delete listener the tap does nothing.
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
