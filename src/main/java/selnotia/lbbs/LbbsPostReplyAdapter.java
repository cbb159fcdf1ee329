/*
 * Adapts a list of LbbsPostReplyInfo to rows of the reply list. Each row shows the author, the
 * formatted time and the text. Tapping the author opens that author's page through the activity's
 * ReplyUserClickListener. Tapping the text goes to the optional OnReplyClickListener. The list is
 * kept by reference, so changes the owner makes show up in the next getCount and getView.
 */
package selnotia.lbbs;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import selnotia.coupon.R;
import selnotia.util.TimeUtil;

/**
 * Reply rows of a post: author, time and text. A tap on the text replies to it; a tap on the
 * author opens the author's page.
 */
public class LbbsPostReplyAdapter extends BaseAdapter {
    private final LbbsPostViewActivity activity;
    private final List<LbbsPostReplyInfo> replies;
    /**
     * May be null; while it is, taps on reply text do nothing.
     */
    private OnReplyClickListener onReplyClickListener;

    public LbbsPostReplyAdapter(LbbsPostViewActivity activity, List<LbbsPostReplyInfo> replies, Handler handler) {
        this.activity = activity;
        this.replies = replies;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

    /** Replies carry no audio here, so nothing is playing. */
    public void stopAudio() {
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when replies are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a reused view keeps its old texts and listeners, so everything is
        // set again below for the current reply.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.widget_reply_item, parent, false);
        }
        final LbbsPostReplyInfo info = replies.get(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_reply_user);
        nameText.setText(info.userName);
        // A new listener bound to this reply on each bind, so a recycled row never opens the
        // previous author's page.
        nameText.setOnClickListener(activity.new ReplyUserClickListener(info));
        ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(TimeUtil.formatTime(info.createTime * 1000L));
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_reply_text);
        contentText.setText(info.content);
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the row was bound still
                // gets the tap.
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(info);
                }
            }
        });
        return convertView;
    }

    public interface OnReplyClickListener {
        void onReplyClick(LbbsPostReplyInfo replyInfo);
    }
}
