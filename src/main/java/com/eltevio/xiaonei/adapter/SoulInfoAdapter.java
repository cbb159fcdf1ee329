/*
 * Shows stored SoulInfo entries in the same row layout and view ids as the search-result list.
 * Each row shows name, description, channel and member counts and a logo, and has a click listener
 * given this adapter and the entry. setSoulList replaces the whole list and refreshes the view.
 */
package com.eltevio.xiaonei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.db.bean.SoulInfo;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.util.ImageLoader;

import selnotia.coupon.R;

import java.util.List;

public class SoulInfoAdapter extends BaseAdapter {
    /**
     * Stays null until setSoulList; getCount then reports 0.
     */
    private List<SoulInfo> soulList;
    @Override
    public int getCount() {
        return soulList == null ? 0 : soulList.size();
    }

    @Override
    public Object getItem(int position) {
        return soulList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoulInfoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.soul_search_item_type_one, parent, false);
            holder = new SoulInfoViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_back);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_app_desc);
            holder.memberNumText = (TextView) convertView.findViewById(R.id.tv_app_mem_num);
            holder.channelNumText = (TextView) convertView.findViewById(R.id.tv_app_channel_num);
            convertView.setTag(holder);
        } else {
            holder = (SoulInfoViewHolder) convertView.getTag();
        }
        SoulInfo info = soulList.get(position);
        holder.nameText.setText(info.getApp_name());
        holder.descText.setText(info.getApp_desc());
        // Counts are shown with fixed prefixes, for example kind_num 4 becomes "频道4".
        holder.channelNumText.setText("频道"+info.getKind_num());
        holder.memberNumText.setText("成员"+info.getUser_num());
        // The URL is built with the application instance, while loading uses the parent's context.
        String logoUrl = ImageUrlBuilder.buildImageUrl(MainApplication.getInstance(), R.string.comm_cut_img_url, info.getLogo());
        ImageLoader.load(parent.getContext(), logoUrl, holder.logoImage);
        convertView.setOnClickListener(new SoulInfoClickListener(this,info));
        return convertView;
    }

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setSoulList(List<SoulInfo> soulList) {
        this.soulList = soulList;
        notifyDataSetChanged();
    }

    static class SoulInfoViewHolder {
        ImageView logoImage;
        TextView nameText;
        TextView descText;
        TextView memberNumText;
        TextView channelNumText;
    }
}
