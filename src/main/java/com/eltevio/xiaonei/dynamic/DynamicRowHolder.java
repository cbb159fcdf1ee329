/*
 * Holds whichever of five text views a row layout contains, looked up once when the row is
 * created. findViewById returns null for an id the inflated layout lacks, so each adapter must
 * touch only the fields its own layout has.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * 动态列表各类行共用的 ViewHolder：行布局里有哪个文字框就取哪个
 */
class DynamicRowHolder extends RecyclerView.ViewHolder {

    final TextView userText;
    final TextView contentText;
    final TextView countText;
    final TextView praiseText;
    final TextView text;

    DynamicRowHolder(View itemView) {
        super(itemView);
        userText = (TextView) itemView.findViewById(R.id.tv_dynamic_user);
        contentText = (TextView) itemView.findViewById(R.id.tv_dynamic_content);
        countText = (TextView) itemView.findViewById(R.id.tv_dynamic_count);
        praiseText = (TextView) itemView.findViewById(R.id.tv_dynamic_praise);
        text = (TextView) itemView.findViewById(R.id.tv_dynamic_text);
    }
}
