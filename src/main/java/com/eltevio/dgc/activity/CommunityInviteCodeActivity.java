/*
 * Shows the community invite code fetched from the server and copies it to the clipboard on
 * request. initData sends the session id and community id to getInviteCode and passes the response
 * to InviteCodeSubscriber. After a copy, the back arrow finishes with RESULT_OK.
 * CommunityInfoActivity starts this screen with request code 0 and answers that result by
 * reloading its page.
 */
package com.eltevio.dgc.activity;

import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

public class CommunityInviteCodeActivity extends BaseFragmentActivity {

    TextView inviteCodeText;

    LoadingDialog loadingDialog;

    /**
     * Set only by copyInviteCode and not cleared in this class, so one copy is enough for the back
     * arrow to report RESULT_OK.
     */
    boolean isCopied;

    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper statusBarUtil = new StatusBarTintHelper(this);
            statusBarUtil.setStatusBarTintEnabled(true);
            statusBarUtil.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                statusBarUtil.setTintResource(R.color.xn_title_bg_color);
            } else {
                statusBarUtil.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_invite_code);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a copy, the back arrow finishes without setting a result.
                if(isCopied) setResult(RESULT_OK);
                finish();
            }
        });

        // Must exist before initData runs, since initData shows it immediately.
        loadingDialog = new LoadingDialog(this);
        inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
        ((Button) findViewById(R.id.btn_copy_command)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyInviteCode();
            }
        });
    }

    @Override
    protected void initData() {
        loadingDialog.showLoading("正在加载中...");
        ApiClient.getService().getInviteCode(UserSession.getInstance().getSessionId(), UserSession.getInstance().getCommunityId())
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new InviteCodeSubscriber(this));
    }

    public void copyInviteCode(){
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the text view's content as shown, with no trimming or joining, so an empty view
        // copies empty text.
        cmb.setText(inviteCodeText.getText());
        isCopied = true; Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }
}
