/*
 * Comment input bar that holds the reply target from the moment it is opened until the comment is
 * sent. showForPost sets level 1 with no target, showForReply sets level 2 with the tapped reply,
 * and the send button passes the text, the quoted reply id and a timestamp to the
 * OnCommentListener. The picture button only starts the picker with request code 2, so the host
 * activity must handle that result and call setImage. The host reads the target through the
 * getters and calls reset after a successful send.
 */
package com.eltevio.xiaonei.widget.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.photoselector.AddPhotosActivity;

import java.util.List;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.coupon.R;

/**
 * Comment box: text, picked pictures (request 2) and send. Level 1 comments on the post, level 2
 * replies to a reply.
 */
public class CommentControlView extends LinearLayout implements View.OnClickListener {
    private final EditText contentEdit;
    private final TextView imageCountText;
    private OnCommentListener onCommentListener;
    /**
     * Starts at 1, a comment on the post, until showForReply changes it.
     */
    private int replyLevel = 1;
    /**
     * null whenever the comment is on the post itself; the quote sent is then "0".
     */
    private LbbsPostReplyInfo replyInfo;

    public CommentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_comment_control, this, true);
        contentEdit = (EditText) findViewById(R.id.et_comment_content);
        imageCountText = (TextView) findViewById(R.id.tv_comment_image);
        imageCountText.setOnClickListener(this);
        findViewById(R.id.tv_comment_send).setOnClickListener(this);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        onCommentListener = listener;
    }

    /** Opens the box for a comment on the post. */
    public void showForPost(String postId) {
        replyLevel = 1;
        replyInfo = null;
        contentEdit.setHint("写评论…");
        setVisibility(VISIBLE);
        contentEdit.requestFocus();
    }

    /** Opens the box for a reply to a reply. */
    public void showForReply(LbbsPostReplyInfo info) {
        replyLevel = 2;
        replyInfo = info;
        contentEdit.setHint("回复 " + info.userName);
        setVisibility(VISIBLE);
        contentEdit.requestFocus();
    }

    /** Pictures picked for the comment. */
    public void setImage(List images) {
        // Only the label changes; the list itself is not stored here. A null or empty list shows
        // the plain label, and three pictures show "图片(3)".
        imageCountText.setText(images == null || images.isEmpty() ? "图片" : "图片(" + images.size() + ")");
    }

    public int getReplyLevel() {
        return replyLevel;
    }

    public LbbsPostReplyInfo getLbbsPostReplyInfo() {
        return replyInfo;
    }

    /** Empties the box after a sent comment. */
    public void reset() {
        contentEdit.setText("");
        setImage(null);
        replyLevel = 1;
        replyInfo = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment_image) {
            Intent intent = new Intent(getContext(), AddPhotosActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Up to 9 pictures may be picked. The result returns to the hosting Activity with
            // request code 2, and the cast below requires the view's context to be that Activity.
            intent.putExtra("can_add_image_count", 9);
            ((Activity) getContext()).startActivityForResult(intent, 2);
            return;
        }
        String content = contentEdit.getText().toString();
        // Text that is blank after trimming, or a missing listener, makes the tap do nothing. The
        // text actually sent is not trimmed.
        if (TextUtils.isEmpty(content.trim()) || onCommentListener == null) {
            return;
        }
        String quote = replyInfo == null ? "0" : replyInfo.replyId;
        // The time is whole seconds, for example 1234567 ms becomes 1234. The box is not cleared
        // here; the host calls reset after sending.
        onCommentListener.onCommentSubmit(content, quote, System.currentTimeMillis() / 1000);
    }

    public interface OnCommentListener {
        /** quote is the id of the reply answered ("0" for the post); time is in seconds. */
        void onCommentSubmit(String content, String quote, long time);
    }
}
