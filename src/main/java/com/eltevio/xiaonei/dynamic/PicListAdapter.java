/*
 * Backs a picture grid from a list of DynamicPicListEntity. An entry flagged isAddPicIcon shows
 * the platform's add drawable and hides its delete button. Other entries load their url with Glide
 * and show delete. Tapping delete reports the row's position to a PicListener. The adapter never
 * changes the list itself, so the listener must remove the entry and call notifyDataSetChanged.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.entity.DynamicPicListEntity;

import java.util.List;

import selnotia.coupon.R;

/**
 * Picture grid of a new dynamic; the "add" tile has no delete button.
 */
public class PicListAdapter extends BaseAdapter {
    /**
     * Kept by reference, so the caller's later changes appear on the next notifyDataSetChanged.
     */
    private final List<DynamicPicListEntity> pictures;
    private PicListener picListener;

    public PicListAdapter(List<DynamicPicListEntity> pictures) {
        this.pictures = pictures;
    }

    public void setPicListener(PicListener picListener) {
        this.picListener = picListener;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier picture is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused as is. Every branch below therefore resets both the image and
        // the delete button's visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_pic_tile, parent, false);
        }
        DynamicPicListEntity picture = pictures.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_pic_tile);
        View deleteView = convertView.findViewById(R.id.tv_pic_delete);
        if (picture.isAddPicIcon) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            deleteView.setVisibility(View.GONE);
        } else {
            Glide.with(imageView.getContext()).load(picture.url).into(imageView);
            deleteView.setVisibility(View.VISIBLE);
        }
        // Rebound on each call so that the captured position matches the row the tile now shows.
        // Because the button is hidden on the add tile, the add tile never reports a delete
        // through it.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picListener != null) {
                    picListener.onPicDelete(position);
                }
            }
        });
        return convertView;
    }

    public interface PicListener {
        void onPicDelete(int position);
    }
}
