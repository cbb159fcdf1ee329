/*
 * Backs a list widget with member rows that show each member's user_name in a recycled view. The
 * list passed in is the one updateData mutates, so the caller's own list changes with it.
 */
package com.eltevio.dgc.main.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.MemberTab;

import java.util.List;

import selnotia.coupon.R;

/**
 * Member rows: the member's name.
 */
public class MemberAdapter extends BaseAdapter {
    private final List<MemberTab.UserListBean> members;
    private final Context context;

    public MemberAdapter(List<MemberTab.UserListBean> members, Context context) {
        this.members = members;
        this.context = context;
    }

    /** replace true shows exactly the given members, false adds them after the shown ones. */
    public void updateData(List<MemberTab.UserListBean> data, boolean replace) {
        // Example: with [A, B] shown and data [C], replacing gives [C] and appending gives [A, B,
        // C].
        if (replace) {
            members.clear();
        }
        members.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its member across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is simply refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_member_item, parent, false);
        }
        ((TextView) convertView).setText(members.get(position).user_name);
        return convertView;
    }
}
