/*
 * Invite page that builds a personal invite link, shares it and lists the user's invite records.
 * initData encodes the uid and user name through SMSCodeJni into the link's key and fills the
 * header texts, so it needs the views and list that initViews creates. The link then feeds
 * copying, SMS, system sharing and the WeChat, Moments and QQ shares. Records show in a
 * RecyclerView through ChannelAdapter, with one row type for the title and one for records, filled
 * by the title and invite-info loads. Scrolling fades in a title-bar background and darkens its
 * icons, and permitted users can open InviteSharePopup, whose result arrives in onScoreSet.
 */
package com.eltevio.dgc.personal.invite_share;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.ChannelTitle;
import com.eltevio.dgc.entity.InviteRecord;
import com.eltevio.dgc.main.channel.adapter.ChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelList;
import com.eltevio.dgc.util.DrawableUtil;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.share.ShareUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;

import selnotia.coupon.R;

import java.util.Locale;

import rx.Observable;

/**
 * 描述：邀请分享积分
 */
public class InviteToShareActivity extends BaseFragmentActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, InviteSharePopup.ScoreListener {
    private TextView mainTitleText, settingButton, titleText, appNameText, copyLinkButton, wechatButton, qqButton, smsButton, momentsButton, moreButton, scoreText;
    TextView copyText, inviteText;
    private ImageView backButton;
    ImageView qrCodeImage;
    private NestedScrollView scrollView;
    private View backgroundView;
    private android.animation.ArgbEvaluator colorEvaluator;
    private RecyclerView recordList;
    private InviteSharePopup sharePopup;
    ChannelAdapter channelAdapter;
    ChannelList itemList;
    private ClipboardManager clipboardManager;
    /**
     * Built once in initData; copy, SMS, the share buttons and the system chooser all read it.
     */
    String inviteLink;
    /**
     * Reward score prefilled into the popup; onScoreSet updates it, and it stays 0 until something
     * assigns it.
     */
    int score;

    @Override
    protected void initContentView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.xn_title_bg_color));
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void initViews() {
        settingButton = (TextView) findViewById(R.id.tv_setting);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backgroundView = findViewById(R.id.background_view);
        recordList = (RecyclerView) findViewById(R.id.ry_record);
        moreButton = (TextView) findViewById(R.id.tv_more);
        smsButton = (TextView) findViewById(R.id.tv_sms);
        qqButton = (TextView) findViewById(R.id.tv_qq);
        momentsButton = (TextView) findViewById(R.id.tv_moment);
        wechatButton = (TextView) findViewById(R.id.tv_wechat);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        qrCodeImage = (ImageView) findViewById(R.id.iv_code);
        copyText = (TextView) findViewById(R.id.tv_copy);
        inviteText = (TextView) findViewById(R.id.tv_invite);
        scoreText = (TextView) findViewById(R.id.tv_score);
        titleText = (TextView) findViewById(R.id.tv_title);
        int manageLevel = UserSession.getInstance().getUserPower();
        // The settings button is shown only for power levels -2 and 0 and hidden for all others.
        settingButton.setVisibility(manageLevel == -2 || manageLevel == 0 ? View.VISIBLE : View.GONE);
        mainTitleText = (TextView) findViewById(R.id.tv_main_title);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        copyLinkButton = (TextView) findViewById(R.id.tv_copy_link);
        settingButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(this);
        scrollView.setSmoothScrollingEnabled(true);
        // The bar background starts fully transparent and the back icon white, matching the state
        // onScrollChange computes for scrollY 0.
        ViewCompat.setAlpha(backgroundView, 0);
        backButton.setBackgroundDrawable(DrawableUtil.tint(ContextCompat.getDrawable(this, R.drawable.w_back_title_click), Color.WHITE));
        itemList = new ChannelList();
        channelAdapter = new ChannelAdapter(itemList, 2);
        // Items are routed to a row adapter by their class, so ChannelTitle and RecordBean entries
        // each get their own layout.
        channelAdapter.register(ChannelTitle.class, new ChannelTitleAdapter());
        channelAdapter.register(InviteRecord.RecordBean.class, new InviteRecordAdapter());
        recordList.setItemAnimator(new DefaultItemAnimator());
        // 0: dividers drawn below each item
        recordList.addItemDecoration(new DividerItemDecoration(this, 0));
        recordList.setLayoutManager(new WrapLinearLayoutManager(this, this));
        recordList.setAdapter(channelAdapter);
    }

    @Override
    protected void initData() {
        // onScrollChange depends on this evaluator, so it must exist before the first scroll event
        // arrives.
        colorEvaluator = new android.animation.ArgbEvaluator();
        SMSCodeJni smsCodeJni = new SMSCodeJni();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", UserSession.getInstance().getUid());
        jsonObject.addProperty("user_name", UserSession.getInstance().getUserName());
        // The native helper turns the JSON of uid and user name into the key query parameter of
        // the invite link.
        String requestParams = smsCodeJni.getRequestParams(this, jsonObject.toString());
        titleText.setText(String.format(Locale.CHINESE, "邀请小伙伴加入“%s”,当TA注册后", getString(R.string.app_name)));
        appNameText.setText(String.format(Locale.CHINESE, "直接扫描二维码\n下载“%s”", getString(R.string.app_name)));
        inviteLink = String.format(Locale.CHINESE, "http://%s.invitehost.example/invite/wap_invite.php?key=%s", UserSession.getInstance().getAppDomain(), requestParams);
        // An empty-text title item is added before any load, so the title row always leads the
        // list.
        itemList.add(new ChannelTitle(""));
        loadTitles();
        loadInviteInfo();
    }

    /**
     * Each response goes through LoadInviteInfoAction and then LoadInviteInfoErrorAction on the
     * Android main thread before reaching InviteInfoSubscriber, and InviteLoadingAction runs at
     * subscription time.
     */
    private void loadInviteInfo() {
        LoadingDialog loadingDialog = new LoadingDialog(InviteToShareActivity.this);
        // One loading dialog is handed to both the loading action and the subscriber. The chain is
        // bound until DESTROY, so no callback reaches a destroyed activity.
        ApiClient.getApi().getInviteInfo(UserSession.getInstance().getAppId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new LoadInviteInfoAction(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new LoadInviteInfoErrorAction(this)).compose(bindUntilEvent(LifecycleEvent.DESTROY)).compose(SchedulerUtil.applySchedulers()).doOnSubscribe(new InviteLoadingAction(this, loadingDialog)).subscribe(new InviteInfoSubscriber(this, loadingDialog));
    }

    /**
     * Colors the two places in lab where score1 appears, assuming each is preceded by fixed-length
     * text and both have score1's length.
     */
    private void showScoreText(String score1, String lab) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(lab);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_f94f53));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_f94f53));
        int start = 4;
        int end = score1.length() + start;

        // For score 50 the label starts with four characters, so the first span covers 4 to 6; the
        // next eight characters before the second number put that span at 14 to 16.
        int start2 = end + 8;
        int end2 = score1.length() + start2;
        stringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        scoreText.setText(stringBuilder);
    }

    private void loadTitles() {
        // The source, success and error handlers are separate action classes given this activity,
        // and the subscription ends when the activity is destroyed.
        Observable.create(new LoadTitlesSourceAction(this)).compose(bindUntilEvent(LifecycleEvent.DESTROY)).compose(SchedulerUtil.applySchedulers()).subscribe(new LoadTitlesAction(this), new LoadTitlesErrorAction(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyInviteLink() {
        // The clipboard service is looked up on first copy and cached for later copies.
        if (clipboardManager == null) clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The copied text is the invite copy followed by the link, the same text the SMS button
        // uses as the message body.
        ClipData clip = ClipData.newPlainText("text", copyText.getText().toString() + inviteLink);
        clipboardManager.setPrimaryClip(clip);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 500) {
            // Once the fully dark state has been applied, later scroll events past 500 return
            // without re-tinting.
            if (ViewCompat.getAlpha(backgroundView) == 1) return;
            // A fling past 500 px skips the last fractions: the final dark tint is set here.
            backButton.setBackgroundDrawable(DrawableUtil.tint(ContextCompat.getDrawable(this, R.drawable.w_back_title_click), Color.BLACK));
            settingButton.setTextColor(Color.BLACK);
            mainTitleText.setTextColor(Color.BLACK);
            ViewCompat.setAlpha(backgroundView, 1);
        } else {
            // Fraction grows linearly up to 500 px: scrollY 250 gives 0.5, a grey between white
            // and black for the icons and title, and half-opaque background.
            float fraction = (float) scrollY / 500;
            int color = (int) colorEvaluator.evaluate(fraction, Color.WHITE, Color.BLACK);
            backButton.setBackgroundDrawable(DrawableUtil.tint(ContextCompat.getDrawable(this, R.drawable.w_back_title_click), color));
            settingButton.setTextColor(color);
            mainTitleText.setTextColor(color);
            ViewCompat.setAlpha(backgroundView, fraction);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_link:
                copyInviteLink();
                showToast("复制成功～");
                break;
            case R.id.tv_wechat:
                shareTo(Wechat.NAME);
                break;
            case R.id.tv_moment:
                shareTo(WechatMoments.NAME);
                break;
            case R.id.tv_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.tv_sms:
                // The empty "sms:" address opens the messaging app with no recipient and the copy
                // plus link prefilled via sms_body.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:"));
                intent.putExtra("sms_body", copyText.getText().toString() + inviteLink);
                startActivity(intent);
                break;
            case R.id.tv_more:
                // The system chooser sends only the link as the text, with the app name as the
                // subject, unlike copy and SMS, which prepend the invite copy.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                break;
            case R.id.tv_setting:
                // The popup is created on first use and reused afterward, reopened each time with
                // the current score.
                if (sharePopup == null) {
                    sharePopup = new InviteSharePopup(this, this);
                }
                sharePopup.showWithScore(v, score);
                break;
        }
    }

    /**
     * platform is the name passed from onClick: Wechat, WechatMoments or QQ.
     */
    private void shareTo(String platform) {
        // The share title is the user's name, the phrase "invites you to join" and the app name;
        // the link and the invite copy travel alongside.
        ShareUtil.share(this, UserSession.getInstance().getUserName() + "邀请你加入" + getString(R.string.app_name), inviteLink, copyText.getText().toString(), null, platform, true, true, null, null, null);
    }

    @Override
    public void onScoreSet(int score) {
        // The field is assigned inside the call, and the same score fills both numbers, which is
        // what lets showScoreText's equal-length spans line up; a score of 50 highlights both 50s.
        showScoreText(String.valueOf(this.score = score), String.format(Locale.CHINESE, "你将获得%d积分，对方将获得%d积分", score, score));
    }
}
