/*
 * Answers every tap on the member management list with the same "not yet open" toast. Neither the
 * position nor the row is used, so all five entries behave alike.
 */
package com.eltevio.dgc.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 成员管理列表点击：加V审核、会员管理、违规用户、审核私信、加群审核
 */
class CommunityMemManageItemClickListener implements AdapterView.OnItemClickListener {

    final CommunityMemManageActivity activity;

    CommunityMemManageItemClickListener(CommunityMemManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // None of the five management pages exists in this app yet.
        Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show();
    }
}
