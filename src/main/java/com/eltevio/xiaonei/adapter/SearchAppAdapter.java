/*
 * Lists searched apps. Each row is inflated once, its views are cached in a tag holder, and the
 * row is bound with logo, name, description, member and channel counts and a click listener. The
 * list is replaced through setAppList and extended through appendAppList.
 */
package com.eltevio.xiaonei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.coupon.R;

import java.util.List;

public class SearchAppAdapter extends BaseAdapter {
    /**
     * Stays null until setAppList; getCount then reports 0, so the list shows nothing.
     */
    private List<SearchAppApi.AppDetailInfo> appList;

    @Override
    public int getCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAppViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.soul_search_item_type_one, parent, false);
            holder = new SearchAppViewHolder();
            holder.logoImage = (ShapeImageView) convertView.findViewById(R.id.iv_back);
            holder.appNameText = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.appDescText = (TextView) convertView.findViewById(R.id.tv_app_desc);
            holder.memberNumText = (TextView) convertView.findViewById(R.id.tv_app_mem_num);
            holder.channelNumText = (TextView) convertView.findViewById(R.id.tv_app_channel_num);
            convertView.setTag(holder);
        } else {
            holder = (SearchAppViewHolder) convertView.getTag();
        }
        SearchAppApi.AppDetailInfo info = appList.get(position);
        // Builds the logo URL from the comm_cut_img_url resource and app_logo, then loads it into
        // the shaped image.
        String logoUrl = ImageUrlBuilder.buildImageUrl(parent.getContext(), R.string.comm_cut_img_url, info.app_logo);
        ImageLoader.load(parent.getContext(), logoUrl, holder.logoImage);
        holder.appNameText.setText(info.app_name);
        holder.appDescText.setText(info.app_desc);
        // Each count gets a fixed label prefix, for example user_num 12 becomes "成员12".
        holder.memberNumText.setText("成员"+info.user_num);
        holder.channelNumText.setText("频道"+info.kind_num);
        convertView.setOnClickListener(new SearchAppClickListener(this,position,info));
        return convertView;
    }

    /**
     * Keeps the passed list itself, so later appends add to the caller's list.
     */
    public void setAppList(List<SearchAppApi.AppDetailInfo> list) {
        this.appList = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while appList is null, so setAppList must run first for a page of results to be
     * appended.
     */
    public void appendAppList(List<SearchAppApi.AppDetailInfo> list) {
        if (appList != null) {
            appList.addAll(list);
            notifyDataSetChanged();
        }
    }

    static class SearchAppViewHolder {
        ShapeImageView logoImage;
        TextView appNameText;
        TextView appDescText;
        TextView memberNumText;
        TextView channelNumText;

    }
}
