/*
 * Shows one invite record in the multi-type invite list. onCreateHolder inflates the invite row,
 * whose holder looks up its name, time and score text views once. onBindHolder then casts the item
 * to InviteRecord.RecordBean and fills those three views from it.
 */
package com.eltevio.dgc.personal.invite_share;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.entity.InviteRecord;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;

import selnotia.coupon.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteRecordAdapter extends MultiTypeAdapter {
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, Object data) {
        bindRecord((InviteRecordHolder) holder, (InviteRecord.RecordBean) data);
    }

    @NonNull
    protected InviteRecordHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InviteRecordHolder(inflater.inflate(R.layout.item_share_invite, parent, false));
    }

    protected void bindRecord(@NonNull InviteRecordHolder holder, @NonNull InviteRecord.RecordBean record) {
        holder.nameText.setText(record.getTo_user_name());
        // addtime is treated as seconds since the epoch; multiplying by 1000L makes the product a
        // long, so 1500000000 becomes 1500000000000 milliseconds, which the default-locale
        // date-time format then renders.
        holder.timeText.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(record.getAddtime() * 1000L)));
        // The score is shown as a gain, so 5 appears as "+5".
        holder.scoreText.setText("+" + record.getTo_integ());
    }

    public static class InviteRecordHolder extends RecyclerView.ViewHolder {
        /**
         * Private fields are still reachable from bindRecord because the holder is nested in the
         * adapter.
         */
        private TextView nameText, timeText, scoreText;

        public InviteRecordHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }
}
