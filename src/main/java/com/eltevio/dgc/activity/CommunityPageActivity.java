/*
 * Shows the current community's home page: header, counts, brief text, a horizontal channel strip,
 * share link, QR codes and, for one user power, a VIP price row. initData builds a cache key from
 * the community id, shows the loading dialog and requests the page through CacheHelper. It also
 * requests the VIP price when initViews has flagged the user. Results arrive in subscriber objects
 * built with this activity. Later VIP price changes come in over EventBus, and the title bar goes
 * from clear to opaque as the page scrolls. Saving the QR image goes through a popup whose
 * listener calls back into writeBitmap through saveBitmap.
 */
package com.eltevio.dgc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.cache.CacheHelper;
import com.eltevio.dgc.adapter.CommunityPageAdapter;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.event.VipPriceChangeEvent;
import com.eltevio.dgc.personal.invite_share.InviteToShareActivity;
import selnotia.util.DensityUtil;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.ExpandableTextView;
import com.eltevio.dgc.widget.LogisticsDetailPhoneView;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.UpdateDialog;
import com.eltevio.dgc.widget.common.CommonPopupWindow;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.GalleryUtil;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.widget.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.coupon.R;

/**
 * Implements both the scroll listener, for the title fade, and the click listener shared by every
 * tappable view, so one switch on view id routes all taps.
 */
public class CommunityPageActivity extends BaseFragmentActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {


    //标题
    private TextView titleTv;
    //分享
    private TextView shareTv;
    //社群Id
    TextView idTv;
    //社群名称
    TextView nameTv;
    //会员数量
    TextView memberNumTv;
    //频道数量
    TextView channelNumTv;
    //二维码保存
    private TextView codeSaveTv;
    //链接
    TextView linkTv;
    //链接复制
    private TextView linkCopyTv;
    //渠道展示rv
    CommunityPageAdapter channelAdapter;
    //社群背景图
    ImageView bgIv;
    //社群图标
    ShapeImageView communityIv;
    //标题返回按钮
    private ImageView backIv;
    /**
     * Off-screen view built in initViews; its name, link, avatar and code views are kept in fields
     * so other code can fill them without a lookup.
     */
    View photoView;

    private RoundImageView photoIv;
    ImageView photoCodeIv;
    TextView photoNameTv;
    TextView photoLinkTv;


    //安卓版本下载二维码
    ImageView androidIv;
    //iOS版本下载二维码
    ImageView iosIv;
    //二维码
    ImageView codeIv;

    private LinearLayout titleBarBg;
    private NestedScrollView scrollView;
    private RelativeLayout appLoadLayout;
    ExpandableTextView briefTv;
    /**
     * Scroll progress clamped to 0..1; it drives both the text tint and the title bar opacity.
     */
    private float scrollAlpha = 0f;

    private RecyclerView channelRv;

    /**
     * Community page URL; it also serves as the cache key for the page request, so it must be set
     * before loadCommunityPage runs.
     */
    private String appUrl;
    LoadingDialog loadingDialog;

    private TextView updateAppTv;
    TextView vipPriceTv;
    /**
     * vipTimes starts at -1 to mean no price period is known yet. The VIP row click is ignored
     * until an event sets it, or while vipPrice is still 0.
     */
    int vipPrice;int vipTimes = -1;
    /**
     * Read in initData to decide whether to request the VIP price, so it must be set by initViews
     * first.
     */
    private boolean isVip;

    //供CommunityPageSavePhotoListener调用
    static void saveBitmap(CommunityPageActivity activity, Bitmap bitmap, String path) {
        // A static bridge that lets the save-photo listener reach the private writeBitmap on a
        // given activity.
        activity.writeBitmap(bitmap, path);
    }

    @Override
    protected void initContentView() {
        // The status bar colour is set before the layout is inflated. The loading dialog is
        // created here because initData shows it.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.xn_title_bg_color));
        setContentView(R.layout.activity_community_page2);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initViews() {
        communityIv = (ShapeImageView) findViewById(R.id.community_page_iv);
        bgIv = (ImageView) findViewById(R.id.community_page_bg_iv);
        backIv = (ImageView) findViewById(R.id.community_page_back_iv);
        titleTv = (TextView) findViewById(R.id.community_page_title_tv);
        shareTv = (TextView) findViewById(R.id.community_page_share_tv);
        idTv = (TextView) findViewById(R.id.community_page_id_tv);
        nameTv = (TextView) findViewById(R.id.community_page_name_tv);
        memberNumTv = (TextView) findViewById(R.id.community_page_member_num_tv);
        channelNumTv = (TextView) findViewById(R.id.community_page_channel_num_tv);
        updateAppTv = (TextView) findViewById(R.id.tv_updateApp);
        RelativeLayout vipLayout = (RelativeLayout) findViewById(R.id.community_page_vip);
        // The VIP row is shown, and isVip set, only when user power is -2 and the row starts GONE.
        // In every other case a row that is visible gets hidden, including the -2 case where it
        // was already visible.
        if(UserSession.getInstance().getUserPower() == -2 && vipLayout.getVisibility() == View.GONE){
            isVip = true;
            vipLayout.setVisibility(View.VISIBLE);
        }else if(vipLayout.getVisibility() == View.VISIBLE){
            vipLayout.setVisibility(View.GONE);
        }

        vipPriceTv = (TextView) findViewById(R.id.tv_vipPrice);
        briefTv = (ExpandableTextView) findViewById(R.id.community_page_brief_content_tv);
        linkTv = (TextView) findViewById(R.id.community_page_link_tv);
        linkCopyTv = (TextView) findViewById(R.id.community_page_link_copy_tv);
        codeSaveTv = (TextView) findViewById(R.id.community_page_code_save_tv);
        androidIv = (ImageView) findViewById(R.id.community_page_android_iv);
        iosIv = (ImageView) findViewById(R.id.community_page_ios_iv);
        codeIv = (ImageView) findViewById(R.id.community_page_code_iv);
        titleBarBg = (LinearLayout) findViewById(R.id.me_new_title_bar_bg);
        appLoadLayout = (RelativeLayout) findViewById(R.id.community_page_app_load_rl);

        appLoadLayout.setOnClickListener(this);
        backIv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        linkCopyTv.setOnClickListener(this);
        linkTv.setOnClickListener(this);
        codeSaveTv.setOnClickListener(this);
        updateAppTv.setOnClickListener(this);
        vipLayout.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent != null){
            boolean isUpdateApp = intent.getBooleanExtra("isUpdateApp",false);
            updateAppTv.setVisibility(isUpdateApp?View.VISIBLE:View.GONE);
            updateAppTv.setClickable(isUpdateApp);
            // Turns the stored version into a dotted label by putting a dot between characters,
            // e.g. "123" becomes "1.2.3". The same string is later parsed as a plain integer.
            if(isUpdateApp){
                StringBuilder builder = new StringBuilder();
                String versionCode = UserSession.getInstance().getString("last_version");
                for(int i = 0; i < versionCode.length();i++){
                    builder.append(versionCode.charAt(i));
                    if(i < versionCode.length() - 1){
                        builder.append(".");
                    }
                }
                updateAppTv.setText(getString(R.string.right_now_update)+builder.toString());
            }
        }

        channelRv = (RecyclerView) findViewById(R.id.community_page_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelRv.setLayoutManager(layoutManager);
        channelAdapter = new CommunityPageAdapter(this);
        channelRv.setAdapter(channelAdapter);

        // Inflated without a parent, so it is not attached to the window.
        photoView = LayoutInflater.from(getContext()).inflate(R.layout.community_page_photo_view,null);
        photoNameTv = (TextView) photoView.findViewById(R.id.community_page_photo_name_tv);
        photoLinkTv = (TextView) photoView.findViewById(R.id.community_page_photo_link_tv);
        photoIv = (RoundImageView) photoView.findViewById(R.id.community_page_photo_iv);
        photoCodeIv = (ImageView) photoView.findViewById(R.id.community_page_photo_code_iv);

        scrollView = (NestedScrollView) findViewById(R.id.community_page_cbs);
        // Scroll events drive onScrollChange, which fades the title bar.
        scrollView.setOnScrollChangeListener(this);
        scrollView.setSmoothScrollingEnabled(true);

    }

    @Override
    protected void initData() {
        // The URL is the page string followed by the community id, e.g. id 42 gives that string
        // plus "42".
        appUrl = getString(R.string.app_shequn_page) + UserSession.getInstance().getCommunityId();
        loadingDialog.showLoading(getString(R.string.oc_x_list_view_loading));
        // Passing true lets CacheHelper serve and save the cached page under appUrl. The loading
        // dialog shown just before is left for the data subscriber to handle.
        loadCommunityPage(true);
        if(isVip){
            loadVipPrice();
        }
    }

    private void loadVipPrice() {
        // Bound with bindToLifecycle, while the page request is bound until DESTROY; both apply
        // the shared scheduler transform before subscribing.
        ApiClient.getService().getVipPrice(UserSession.getInstance().getCommunityId()).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new CommunityPageVipSubscriber(this));
    }

    private void loadCommunityPage(boolean isFromCache) {
        // Transformers run in order: cache load, cache save, unsubscribe on DESTROY, then
        // schedulers. All are keyed by appUrl and the isFromCache flag.
        ApiClient.getService().getCommunityPage(UserSession.getInstance().getCommunityId())
                .compose(CacheHelper.loadCache(isFromCache, appUrl, CommunityPageApi.class))
                .compose(CacheHelper.saveCache(isFromCache, appUrl))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new CommunityPageDataSubscriber(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_page_app_load_rl:
                openMoreInfo(v);
                break;
            //链接复制
            case R.id.community_page_link_copy_tv:
                // Link text is trimmed first, so a link of only spaces counts as empty in
                // copyText.
                copyText(linkTv.getText().toString().trim());
                break;
            //链接
            case R.id.community_page_link_tv:
                openLink(linkTv.getText().toString().trim());
                break;
            //二维码保存
            case R.id.community_page_code_save_tv:
                showSavePhotoPopup(v);
                break;
            //标题返回键
            case R.id.community_page_back_iv:
                finish();
                break;
            case R.id.community_page_share_tv:
                Intent intent = new Intent();
                // A null session id sends the user to login instead of the invite-share screen.
                if (UserSession.getInstance().getSessionId() != null) {
                    intent.setClass(this, InviteToShareActivity.class);
                } else {
                    intent.setClass(this, com.eltevio.xiaonei.activity.LoginActivity2.class);
                }
                startActivity(intent);
                break;
            case R.id.community_page_vip:
                // Returns before opening settings until both a price and a period have arrived
                // from a VipPriceChangeEvent. The price is passed on as a string and the period as
                // an int.
                if(vipPrice == 0 || vipTimes == -1){
                    return;
                }
                intent = new Intent(this,SettingMemConditionActivity.class);
                intent.putExtra("mem_price",""+vipPrice);
                intent.putExtra("vip_times",vipTimes);
                startActivity(intent);
                break;
            case R.id.tv_updateApp:
                LogUtil.debug("CommunityPageActivity -> onClick: ------------- ");
                UpdateDialog updateDialog = new UpdateDialog(this);
                updateDialog.show();
                // Expects last_version to hold only digits, the same raw string shown dotted on
                // the button; e.g. "123" parses to 123.
                int newVersionCode = Integer.valueOf(UserSession.getInstance().getString("last_version"));
                updateDialog.setUpdateInfo(newVersionCode,UserSession.getInstance().getString("update_info"));
                break;
            default:
                break;
        }
    }

    private void openMoreInfo(View v) {
        Intent i = new Intent(v.getContext(), MoreInfoWebViewActivity.class);
        // The target screen gets the current user's uid under "to_uid".
        i.putExtra("to_uid", UserSession.getInstance().getUid());
        startActivity(i);
    }

    /**
     * 保存二维码图片
     */
    private void showSavePhotoPopup(View v) {
        // Builds a one-option popup whose text reads "save to phone photo". The view receives the
        // popup so its cancel control can close it. The option itself is handled by
        // CommunityPageSavePhotoListener, which holds the activity and the popup.
        LogisticsDetailPhoneView landPhoneView = new LogisticsDetailPhoneView(this);
        landPhoneView.getPhoneTV().setText("" + getString(R.string.xn_save_to_phone_photo));
        CommonPopupWindow popup = new CommonPopupWindow.Builder(this).setOutsideTouchable().setFocusable().setView(landPhoneView).show(v);
        landPhoneView.setCancel(popup);

        landPhoneView.getPhoneTV().setOnClickListener(new CommunityPageSavePhotoListener(this, popup));
    }

    /**
     * 保存bitmap图片
     */
    private void writeBitmap(Bitmap mBitmap, String filePath) {
        // Writes the bitmap as PNG, where the quality value of 100 has no effect because PNG is
        // lossless. The loading dialog is dismissed on every path. If the gallery scan fails, the
        // save still counts as a success and a second toast reports the scan error.
        // FileNotFoundException must be caught before IOException because it is a subclass.
        File file = new File(filePath);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            loadingDialog.dismiss();
            showToast("" + getString(R.string.xn_save_success) + "！");
            try {
                GalleryUtil.scanFile(this, filePath);
            } catch (Exception e) {
                showToast("" + getString(R.string.xn_failed_to_refresh_gallery) + "：" + e.getMessage());
                LogUtil.error(e.getMessage(), e);
            }
        } catch (FileNotFoundException e) {
            loadingDialog.dismiss();
            showToast("" + getString(R.string.xn_save_failed) + "：" + e.getMessage());
        } catch (IOException e) {
            loadingDialog.dismiss();
            showToast("" + getString(R.string.xn_save_failed) + "：" + e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void copyText(String str) {
        // Only an empty string is rejected; the caller has already trimmed it.
        if ("".equals(str)) {
            showToast("" + getString(R.string.xn_opy_content_cannot_be_empty) + "!");
        } else {
            // API 11 and later use the content clipboard; older devices use the text one. Both
            // copy through the deprecated setText, hence the suppressions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(str);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(str);
            }
            showToast("" + getString(R.string.xn_copy_success) + "!");
        }
    }

    private void openLink(String str) {
        Intent mIntent = new Intent(this, MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://" + str);
        mIntent.putExtra("data", bundle);
        startActivity(mIntent);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.e("==", scrollY + "");
        // Progress is scrollY over 300 px, clamped. Grey level is (1 - progress) * 255: scrollY 0
        // gives white text on a clear bar, 150 gives grey 127 at half opacity, and 300 or more
        // gives black on an opaque bar.
        scrollAlpha = scrollY / 300.00f;
        if (scrollAlpha < 0) {
            scrollAlpha = 0;
        }
        if (scrollAlpha >= 1) {
            scrollAlpha = 1;
        }
        float alpha = (1 - scrollAlpha) * 255;
        titleTv.setTextColor(Color.argb(255,(int)alpha,(int)alpha,(int)alpha));
        backIv.setColorFilter(Color.argb(255,(int)alpha,(int)alpha,(int)alpha));
        shareTv.setTextColor(Color.argb(255,(int)alpha,(int)alpha,(int)alpha));
        // The share button's background must be a GradientDrawable, or this cast throws. Its 0.5
        // dp outline follows the same grey as the text.
        GradientDrawable drawable = (GradientDrawable) shareTv.getBackground();
        drawable.setStroke(DensityUtil.dip2px(this.shareTv.getContext(), 0.5f), Color.argb(255,(int)alpha,(int)alpha,(int)alpha));
        ViewCompat.setAlpha(titleBarBg,scrollAlpha);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times in one lifetime; the check keeps EventBus from registering
        // the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps price events arriving while the settings screen is
        // in front.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VipPriceChangeEvent event){
        // price must be an integer string or parseInt throws. Both values are stored before the
        // switch, so an unknown vip_times still enables the row click but leaves the label
        // unchanged.
        vipPrice = Integer.parseInt(event.price);
        vipTimes = event.vip_times;
        // The period code picks the unit: 1 year, 2 month, 3 week, 4 day, 5 hour, 0 permanent. For
        // example, price "30" with code 2 shows "30元/月".
        switch (event.vip_times){
            case 1:
                vipPriceTv.setText(event.price + "元/年");
                break;
            case 2:
                vipPriceTv.setText(event.price + "元/月");
                break;
            case 3:
                vipPriceTv.setText(event.price + "元/周");
                break;
            case 4:
                vipPriceTv.setText(event.price + "元/天");
                break;
            case 5:
                vipPriceTv.setText(event.price + "元/小时");
                break;
            case 0:
                vipPriceTv.setText(event.price + "元/永久");
                break;
        }
    }
}
