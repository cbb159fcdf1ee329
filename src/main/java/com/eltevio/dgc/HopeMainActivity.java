/*
 * Start screen with three actions: open the HopeActivity search screen, open the QR scanner, or go
 * to CreateCommunityActivity. It also shows a terms line whose 《服务条款》 part is coloured and
 * clickable. Like HopeActivity, it queues a ClipboardCheckAction on the main thread 300 ms after
 * each resume. Its checkClipboard reads plain clipboard text, clears the clipboard, and queries
 * communities with that text behind a loading dialog, delivering results to a lifecycle-bound
 * CommunitySearchSubscriber. EventBus registration spans onCreate to onDestroy, and a
 * FinishActivityEvent for the invite page closes the screen.
 */
package com.eltevio.dgc;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.FinishActivityEvent;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.activity.CreateCommunityActivity;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HopeMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Built in initViews; searchCommunity relies on it already existing.
     */
    LoadingDialog loadingDialog;
    /**
     * Cancelled in onDestroy only when non-null.
     */
    private Timer timer;

    @Override
    protected void initContentView() {
        // Tinting only happens on API 19 and up. The title colour is used when the MIUI call, or
        // failing that the Flyme call, reports success; otherwise black is used.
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
        setContentView(R.layout.activity_hope_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new worker is created on every resume, so the clipboard check repeats each time the
        // screen returns to the foreground.
        AndroidSchedulers.mainThread().createWorker().schedule(new ClipboardCheckAction(this), 300, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids the exception EventBus raises when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        // Only the invite-page value finishes this screen; other events are ignored.
        if (event.curNeedFinishPage == FinishActivityEvent.FINISH_INVITE_PAGE) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The subscriber is unregistered and the timer stopped before super.onDestroy runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 读取剪切板中的文本，不为空时清空剪切板并用该文本查询社区
     */
    public void checkClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns early when there is no clip or it is not plain text; the description is only
        // read once a clip is known to exist.
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            final ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            // Only item 0 is used, and items with no text are skipped.
            if (item.getText() != null) {
                final String clipboardStr = item.getText().toString();
                if (!TextUtils.isEmpty(clipboardStr)) {
                    // Clearing first means the next resume's check sees empty text and stops
                    // before querying again.
                    clipboard.setText("");
                    searchCommunity(clipboardStr);
                }
            }
        }
    }

    private void searchCommunity(String searchName) {
        // The dialog is shown before the request starts; hiding it is up to the subscriber.
        loadingDialog.showLoading("正在加载中...");
        // bindToLifecycle ties the request to this activity's lifecycle, and
        // CommunitySearchSubscriber handles whatever result arrives while that binding holds.
        ApiClient.getInstance().queryCommunity(searchName).compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new CommunitySearchSubscriber(this));
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        // All three click targets are routed through onClick by view id.
        findViewById(R.id.rl_search).setOnClickListener(this);//搜索
        findViewById(R.id.rl_scan).setOnClickListener(this);//扫一扫
        findViewById(R.id.btn_create_app).setOnClickListener(this);//创建App

        //《服务条款》着色，并设置点击
        final SpannableString spannableString = new SpannableString("使用OpenCom群老大代表我同意《服务条款》");
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3ebe26"));
        // Index 17 is where 《 sits in the string (使用 is 2 characters, OpenCom is 7, 群老大代表我同意 is
        // 8), so the colour covers 《服务条款》 through to the end. EXCLUSIVE_INCLUSIVE also colours any
        // text inserted at the end.
        spannableString.setSpan(colorSpan, 17, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        final TextView descTv = (TextView) findViewById(R.id.tv_desc);
        descTv.setText(spannableString);
        // The listener is on the whole TextView, so a tap anywhere on the line reaches it, not
        // just the coloured part.
        descTv.setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons are ignored.
        switch (v.getId()) {
            case R.id.rl_search:
                // Search opens the community search screen (HopeActivity), which shows results in
                // place.
                startActivity(new Intent(this, HopeActivity.class));
                break;
            case R.id.rl_scan:
                startActivity(new Intent(this, ZXingScannerActivity.class));
                break;
            case R.id.btn_create_app:
                startActivity(new Intent(this,CreateCommunityActivity.class));
                break;
        }
    }
}
