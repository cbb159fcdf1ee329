/*
 * Inflates the member page and fills a single text view with the level read from UserSession;
 * newInstance takes no arguments.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

/**
 * VIP details page, shown to a member: the member level kept in the session.
 */
public class VipDetailFragment extends Fragment {

    public static VipDetailFragment newInstance() {
        return new VipDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_vip_detail, container, false);
        TextView levelView = (TextView) view.findViewById(R.id.tv_vip_level);
        // The level is read once while the view is built, so a level change in the session appears
        // only after the view is created again.
        levelView.setText("您已是会员，会员等级：" + UserSession.getInstance().getArrivalVipLevel());
        return view;
    }
}
