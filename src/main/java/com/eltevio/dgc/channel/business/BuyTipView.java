/*
 * Purchase confirmation panel shown inside a CommonPopupWindow. setDetailApi fills the name and
 * price text and keeps the post, and setCancel keeps the popup. Both must be called before either
 * button is tapped, because the click handlers read those fields. Confirm builds an order for the
 * kept post and starts PayDetailPageActivity with it, and both buttons then dismiss the popup.
 */
package com.eltevio.dgc.channel.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.common.CommonPopupWindow;

import selnotia.coupon.R;

/**
 * Purchase sheet of a goods post: name, price and stock; buying opens the pay screen (trade type 7).
 */
public class BuyTipView extends LinearLayout {
    private PostsDetailsApi post;
    private CommonPopupWindow popup;

    public BuyTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is attached to this view itself, so its children are found with findViewById
        // on this instance.
        LayoutInflater.from(context).inflate(R.layout.widget_buy_tip, this, true);
        findViewById(R.id.tv_buy_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PayDetailPageActivity.class);
                UserSession session = UserSession.getInstance();
                // The buyer's chat address comes from the current session and the seller's from
                // the post owner. The owner name is percent-encoded so that characters such as
                // spaces or slashes stay inside one path segment.
                intent.putExtra("current_trade_inof", new UnifiedOrderInfoApi(7, post.getPost_id(), post.getPay_value(), null, 0,
                        "http://chat.example/app/" + session.getAppKind() + "/chat/" + session.getUid() + '/' + session.getSessionId(),
                        "http://chat.example/app/" + session.getAppKind() + "/chat/" + post.getUid() + '/' + Uri.encode(post.getUser_name()), null));
                getContext().startActivity(intent);
                popup.dismiss();
            }
        });
        findViewById(R.id.tv_buy_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    public void setDetailApi(PostsDetailsApi post) {
        this.post = post;
        ((TextView) findViewById(R.id.tv_buy_name)).setText(post.getSubject());
        ((TextView) findViewById(R.id.tv_buy_price)).setText("价格：" + post.getPay_value() + "元   库存：" + post.getPost_num());
    }

    public void setCancel(CommonPopupWindow popup) {
        this.popup = popup;
    }
}
