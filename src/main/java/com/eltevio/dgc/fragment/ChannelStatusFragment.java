/*
 * Builds a one-line status page from an int kept in the fragment arguments. newInstance writes
 * vip_status, and onCreateView reads it back to choose between the two texts.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Channel status page: shows whether the channel is open to everyone or to members only
 * (vipStatus 1).
 */
public class ChannelStatusFragment extends Fragment {

    /** Type 1, the channel's visibility, is the only kind there is. */
    public static ChannelStatusFragment newInstance(int type, int vipStatus) {
        Bundle args = new Bundle();
        // type is not stored, so only vipStatus reaches the view. Fragment arguments survive
        // recreation, so the status is kept.
        args.putInt("vip_status", vipStatus);
        ChannelStatusFragment fragment = new ChannelStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_channel_status, container, false);
        TextView statusView = (TextView) view.findViewById(R.id.tv_channel_status);
        // getArguments is null unless newInstance built the fragment. Any value other than 1, such
        // as 0 or 2, shows the all-visible text.
        boolean vipOnly = getArguments().getInt("vip_status") == 1;
        statusView.setText(vipOnly ? "当前频道状态：仅会员可见" : "当前频道状态：所有人可见");
        return view;
    }
}
