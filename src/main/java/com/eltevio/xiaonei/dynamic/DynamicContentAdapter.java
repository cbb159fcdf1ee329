/*
 * Row type for the body of a dynamic detail. It reuses the dynamic info layout, hides the user
 * name view, and shows the content with an image count.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * 动态详情的正文行：内容、图片数
 */
class DynamicContentAdapter extends MultiTypeAdapter {

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicRowHolder(inflater.inflate(R.layout.helper_dynamic_info_item, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        CommunityDynamicDetailApi detail = (CommunityDynamicDetailApi) data;
        DynamicRowHolder row = (DynamicRowHolder) holder;
        // The layout is shared with DynamicInfoBinder, whose user line is hidden here.
        row.userText.setVisibility(View.GONE);
        row.contentText.setText(detail.content);
        // A null image list counts as zero, and zero shows an empty string instead of a count. For
        // example, three images show 图片 3 张.
        int images = detail.img_list == null ? 0 : detail.img_list.size();
        row.countText.setText(images > 0 ? "图片 " + images + " 张" : "");
    }
}
