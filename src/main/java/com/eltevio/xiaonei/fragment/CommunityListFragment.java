/*
 * Builds two lists from the local database session. Every SoulInfo row goes into the community
 * list, which shows a text view when it is empty. Every History row goes into a second list, and
 * tapping a row opens the post viewer. Both loads run directly inside onCreateView, so they repeat
 * each time the view is recreated and see only the rows present at that moment.
 */
package com.eltevio.xiaonei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.History;
import com.eltevio.db.bean.SoulInfo;
import com.eltevio.dgc.adapter.HistoryAdapter;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.xiaonei.adapter.SoulInfoAdapter;

import selnotia.coupon.R;
import selnotia.lbbs.LbbsPostViewActivity;

import java.util.List;

/**
 * The communities kept on this device (SoulInfo rows) and the posts opened before (History rows),
 * shown before a search runs.
 */
public class CommunityListFragment extends Fragment {

    /** Type 1, the list kept on this device, is the only kind there is. */
    public static CommunityListFragment newInstance(int type) {
        return new CommunityListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_community_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_community);
        TextView emptyView = (TextView) view.findViewById(R.id.tv_empty);
        // setEmptyView makes the ListView hide itself and show tv_empty whenever the adapter
        // reports zero items, for example when no SoulInfo row is stored.
        listView.setEmptyView(emptyView);
        SoulInfoAdapter adapter = new SoulInfoAdapter();
        listView.setAdapter(adapter);
        // loadAll returns every stored SoulInfo row; no filter or order is applied here.
        List<SoulInfo> communities = DBManager.getInstance(getActivity()).getDaoSession().loadAll(SoulInfo.class);
        adapter.setSoulList(communities);
        // The posts opened before (PostDetailsAction keeps them); a row's tag is the post id.
        ListView historyView = (ListView) view.findViewById(R.id.lv_history);
        historyView.setAdapter(new HistoryAdapter(getActivity(), DBManager.getInstance(getActivity()).getDaoSession().loadAll(History.class)));
        // The listener reads the tag of the row view, not the adapter item, so HistoryAdapter must
        // tag each row with a String post id; any other tag type makes the cast throw. "post_id"
        // is the extra key the viewer is started with.
        historyView.setOnItemClickListener((parent, row, position, id) ->
                startActivity(new Intent(getActivity(), LbbsPostViewActivity.class).putExtra("post_id", (String) row.getTag())));
        return view;
    }
}
