/*
 * List adapter that shows one row per History record, with its subject and save time formatted by
 * TimeUtil. Each row's tag carries the record's comm_id. A null list counts as empty.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.db.bean.History;

import selnotia.coupon.R;
import selnotia.util.TimeUtil;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<History> histories;

    public HistoryAdapter(Context context, List<History> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView do not check for null, but the list
        // never calls them when the count is zero.
        return histories != null ? histories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return histories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is. The text fields are set on every call, so stale values
        // from an earlier row are overwritten.
        View v = view;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.history_item, viewGroup, false);
        }
        History history = histories.get(i);
        Log.e("historyInfo.cs:", "" + history.getSubject());
        TextView historyText = (TextView) v.findViewById(R.id.history_text);
        TextView historyTime = (TextView) v.findViewById(R.id.history_time);
        historyText.setText(" " + history.getSubject());
        // save_time is multiplied by 1000 before formatting, so the stored value is in seconds;
        // for example, 1500000000 becomes 1500000000000 ms.
        historyTime.setText(TimeUtil.formatDateTime(history.getSave_time().longValue() * 1000L));
        // The row view carries the community id, so code holding only the view can get it back
        // without the adapter.
        v.setTag(history.getComm_id());
        return v;
    }
}
