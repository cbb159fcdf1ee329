/*
 * Opens a community from a search result by converting the tapped entry into a SoulInfo for the
 * static openCommunity. SoulInfoClickListener reuses openCommunity as well. openCommunity saves
 * the community locally, makes it current in UserSession, and fetches the user's rights there.
 * Only after that does it start CommunityPageActivity.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.db.bean.SoulInfo;
import com.eltevio.dgc.activity.CommunityPageActivity;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.session.UserSession;

/**
 * 社群搜索结果：切换到该社群并打开社群主页
 */
class SearchAppClickListener implements View.OnClickListener {

    final SearchAppAdapter adapter;
    final int position;
    final SearchAppApi.AppDetailInfo info;

    SearchAppClickListener(SearchAppAdapter adapter, int position, SearchAppApi.AppDetailInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Converts the entry to a SoulInfo so search results and saved list rows share one open
        // path.
        openCommunity(v.getContext(), new SoulInfo(info.app_kind, info.app_name, info.app_desc, info.kind_num, info.user_num, info.app_logo));
    }

    /** 把社群存入本机社群列表并记为当前社群，取得用户在该社群的权限，再打开社群主页（社群主页按 UserSession 的社群 id 加载） */
    static void openCommunity(Context context, SoulInfo community) {
        // insertOrReplace overwrites a row with the same key, so reopening a community does not
        // add a second row.
        DBManager.getInstance(context).getDaoSession().insertOrReplace(community);
        UserSession session = UserSession.getInstance();
        // Set before the rights request, so the current community is already switched when the
        // page opens on either path.
        session.setString(UserSession.KEY_APP_KIND, community.getApp_kind());
        // The user's power there is saved before the page opens; a failed request opens it anyway.
        ApiClient.getService().getGroupRight(community.getApp_kind(), session.getUid()).compose(SchedulerUtil.applySchedulers())
                .subscribe(right -> {
                    // On success, power and managed kind ids replace what the previous community
                    // left. On error they are not written, so the earlier values remain.
                    session.setInt(UserSession.KEY_USER_POWER, right.user_power);
                    session.setString(UserSession.KEY_MANAGED_KIND_IDS, right.managed_kind_ids);
                    context.startActivity(new Intent(context, CommunityPageActivity.class));
                }, error -> context.startActivity(new Intent(context, CommunityPageActivity.class)));
    }
}
