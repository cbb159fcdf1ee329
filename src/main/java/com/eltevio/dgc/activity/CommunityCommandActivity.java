/*
 * Shows a three-line community command fetched from the server and lets the user copy it to the
 * clipboard. initData requests the command with the session id and community id and hands the
 * response to CommunityCommandSubscriber. Copying sets isCopied, and the back arrow then finishes
 * with RESULT_OK. CommunityInfoActivity starts this screen with request code 0, so that result
 * makes it reload its page data.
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

public class CommunityCommandActivity extends BaseFragmentActivity {

    TextView line1TextView;

    TextView line2TextView;

    TextView line3TextView;

    LoadingDialog loadingDialog;

    /**
     * Set by copyCommand and not cleared in this class, so any copy during the visit makes the
     * back arrow report RESULT_OK.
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
        setContentView(R.layout.activity_community_command);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a copy, the back arrow finishes without setting a result here.
                if(isCopied) setResult(RESULT_OK);
                finish();
            }
        });

        line1TextView = (TextView) findViewById(R.id.tv_content1);
        line2TextView = (TextView) findViewById(R.id.tv_content2);
        line3TextView = (TextView) findViewById(R.id.tv_content3);

        ((Button) findViewById(R.id.btn_copy_command)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyCommand();
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on the loadingDialog created in initViews.
        loadingDialog.showLoading("正在加载中...");
        ApiClient.getService().getCommunityCommand(UserSession.getInstance().getSessionId(), UserSession.getInstance().getCommunityId())
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new CommunityCommandSubscriber(this));
    }

    public void copyCommand(){
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Joins the three lines with line breaks between them, so lines A, B and C are copied as
        // three lines in that order.
        cmb.setText(line1TextView.getText().toString()+"\n"
                +line2TextView.getText().toString()+"\n"+line3TextView.getText().toString());
        isCopied = true; Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }
}
