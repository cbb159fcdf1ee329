/*
 * Row click in the saved-community list. It hands the row's SoulInfo to
 * SearchAppClickListener.openCommunity, so it follows the same switch-and-open steps as a search
 * result.
 */
package com.eltevio.xiaonei.adapter;

import android.view.View;

import com.eltevio.db.bean.SoulInfo;

/**
 * 社群列表行：切换到该社群并打开社群主页
 */
class SoulInfoClickListener implements View.OnClickListener {

    final SoulInfoAdapter adapter;
    final SoulInfo info;

    SoulInfoClickListener(SoulInfoAdapter adapter, SoulInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        SearchAppClickListener.openCommunity(v.getContext(), info);
    }
}
