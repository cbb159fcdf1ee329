/*
 * Shows the community sharing options: a QR entry, a command entry, an invite-code entry and an
 * invite-record link, each with its own click listener. The community data comes from the
 * community_info parcelable extra and is handed only to the QR listener.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

/**
 * 社区分享界面
 */
public class ShareCommunityActivity extends BaseFragmentActivity {
    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_share_community);
    }

    @Override
    protected void initViews() {
        // Null when the extra is missing; QrClickListener receives it as is.
        CommunityPageApi communityInfo = getIntent().getParcelableExtra("community_info");
        TextView inviteRecoderView = (TextView) findViewById(R.id.tv_invate_recoder);
        // The invite-record link is hidden when the session has no invite code, but its listener
        // is still attached.
        if (TextUtils.isEmpty(UserSession.getInstance().getInviteCode())) {
            inviteRecoderView.setVisibility(View.GONE);
        }
        inviteRecoderView.setOnClickListener(new InviteRecordClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new ShareBackClickListener(this));
        findViewById(R.id.rl_community_qr).setOnClickListener(new QrClickListener(this, communityInfo));
        findViewById(R.id.rl_command).setOnClickListener(new CommandClickListener(this));
        findViewById(R.id.rl_invite_code).setOnClickListener(new InviteCodeClickListener(this));
    }

    @Override
    protected void initData() {

    }
}
