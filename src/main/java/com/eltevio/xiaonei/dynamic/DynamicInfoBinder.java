/*
 * Row type for one dynamic in the list. It fills user name, content, praise count and reply count.
 * It also sets a click listener that starts the detail screen for that dynamic's id, expecting a
 * result.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

/**
 * 动态列表的一条动态；点击打开动态详情（请求码 45，返回后列表刷新）
 */
class DynamicInfoBinder extends MultiTypeAdapter {

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicRowHolder(inflater.inflate(R.layout.helper_dynamic_info_item, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        final PersonalDynamicApi.DynamicInfo info = (PersonalDynamicApi.DynamicInfo) data;
        DynamicRowHolder row = (DynamicRowHolder) holder;
        // Rebinding a recycled holder replaces its click listener, so a click opens the dynamic
        // currently bound.
        row.userText.setText(info.user_name);
        row.contentText.setText(info.content);
        // The counts are concatenated as they are; for example, praise 5 and reply 2 show 赞 5  评论
        // 2.
        row.countText.setText("赞 " + info.praise_num + "  评论 " + info.reply_num);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DynamicDetailInfoActivity.class);
                // The view's context is cast to Activity for startActivityForResult, so any other
                // context type would throw ClassCastException.
                intent.putExtra("extra_data_dynamic_id", info.dynamic_id);
                ((Activity) v.getContext()).startActivityForResult(intent, 45);
            }
        });
    }
}
