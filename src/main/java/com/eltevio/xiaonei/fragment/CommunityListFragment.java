package com.eltevio.xiaonei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.SoulInfo;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.xiaonei.adapter.SoulInfoAdapter;

import selnotia.coupon.R;

import java.util.List;

/**
 * The communities kept on this device (SoulInfo rows), shown before a search runs.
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
        listView.setEmptyView(emptyView);
        SoulInfoAdapter adapter = new SoulInfoAdapter();
        listView.setAdapter(adapter);
        List<SoulInfo> communities = DBManager.getInstance(getActivity()).getDaoSession().loadAll(SoulInfo.class);
        adapter.setSoulList(communities);
        return view;
    }
}
