/*
 * A vertical block that shows a post's price; its buy button starts the pay screen with an order
 * built from that post. setPreClickData must run first, and until it does, taps are ignored.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

/**
 * Paywall of a trade post: its price and a buy button that opens the pay screen (trade type 5).
 */
public class TradeLayout extends LinearLayout implements View.OnClickListener {
    private PostsDetailsApi post;

    public TradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_trade_layout, this, true);
        findViewById(R.id.tv_trade_buy).setOnClickListener(this);
    }

    public void setPreClickData(PostsDetailsApi post) {
        this.post = post;
        ((TextView) findViewById(R.id.tv_trade_price)).setText("价格：" + post.getPay_value() + "元");
    }

    @Override
    public void onClick(View v) {
        if (post == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PayDetailPageActivity.class);
        UserSession session = UserSession.getInstance();
        // Builds the order with type 5, the post id and the price. The two chat addresses come
        // from the current session's app kind, uid and session id, and from the post author's uid
        // and URL-encoded user name.
        intent.putExtra("current_trade_inof", new UnifiedOrderInfoApi(5, post.getPost_id(), post.getPay_value(), null, 0,
                "http://chat.example/app/" + session.getAppKind() + "/chat/" + session.getUid() + '/' + session.getSessionId(),
                "http://chat.example/app/" + session.getAppKind() + "/chat/" + post.getUid() + '/' + Uri.encode(post.getUser_name()), null));
        getContext().startActivity(intent);
    }
}
