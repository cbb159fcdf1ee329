/*
 * Shows the community introduction page. Its data comes from getCommunityPage through a cache
 * keyed by a page URL built from the community id, and the result goes to CommunityPageSubscriber.
 * The QR container's drawing cache is enabled in initViews so a tap can offer to save it as a PNG
 * in the image directory; onDestroy releases that cache and the saved bitmap. The invite-code and
 * command rows open their activities with request code 0, and a RESULT_OK from either reruns
 * initData. A check-update row queries the server and delays the answer by two seconds.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.cache.CacheHelper;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.LogisticsDetailPhoneView;
import com.eltevio.dgc.widget.common.CommonPopupWindow;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.waychel.tools.util.GalleryUtil;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

/**
 * 社区介绍页
 */
public class CommunityInfoActivity extends BaseFragmentActivity implements NestedScrollView.OnScrollChangeListener {

    TextView urlText;

    private FrameLayout qrContainer;

    TextView communityNameText;

    TextView englishNameText;

    ImageView communityImage;

    ImageView androidImage;

    ImageView iosImage;

    TextView memberNumText;

    TextView channelNumText;

    private LinearLayout shareLayout;

    private TextView secondStepText;
    TextView introduceText;

    TextView communityMemberNumText;

    private RelativeLayout manageLayout;
    ImageView qrImage;

    RelativeLayout independentLayout;

    TextView updateNowText;

    CommunityPageApi communityPage;
    LoadingDialog loadingDialog;
    private String pageUrl;
    /**
     * Holds the most recently saved QR bitmap so onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    @Override
    protected void initContentView() {
        // Uses the same tinting as the other screens: the title colour when the MIUI or Flyme
        // dark-icon call succeeds, and black otherwise.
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
        setContentView(R.layout.activity_community_info);
    }

    @Override
    protected void initViews() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        urlText = (TextView) findViewById(R.id.tv_url);
        // 仅 open、xiaoqiao 版本可切换社区
        if ("coupon".equals("open") || "coupon".equals("xiaoqiao")) {
            TextView changeCommunityView = (TextView) findViewById(R.id.tv_change_community);
            changeCommunityView.setVisibility(View.VISIBLE);
            changeCommunityView.setOnClickListener(new ChangeCommunityClickListener(this));
        }

        qrContainer = (FrameLayout) findViewById(R.id.fl_qr_container);
        qrContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavePhotoDialog(qrContainer);
            }
        });
        // Enabled here so saveQrCode can read the container's drawing cache; onDestroy destroys
        // and disables it again.
        qrContainer.setDrawingCacheEnabled(true);
        communityNameText = (TextView) findViewById(R.id.tv_community_name);
        englishNameText = (TextView) findViewById(R.id.tv_en_name);
        communityImage = (ImageView) findViewById(R.id.iv_community);
        androidImage = (ImageView) findViewById(R.id.iv_android);
        iosImage = (ImageView) findViewById(R.id.iv_ios);

        memberNumText = (TextView) findViewById(R.id.tv_mem_num);
        channelNumText = (TextView) findViewById(R.id.tv_channel_num);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share_community);
        shareLayout.setOnClickListener(new ShareCommunityClickListener(this));

        secondStepText = (TextView) findViewById(R.id.tv_second_step);
        introduceText = (TextView) findViewById(R.id.tv_introduce);
        communityMemberNumText = (TextView) findViewById(R.id.tv_community_mem_num);
        manageLayout = (RelativeLayout) findViewById(R.id.rl_manage_community);
        qrImage = (ImageView) findViewById(R.id.iv_QR);
        // A user power of -2 or 0 shows the manage-community row; every other value hides it.
        int manager = UserSession.getInstance().getUserPower();
        if (manager == -2 || manager == 0) {
            manageLayout.setVisibility(View.VISIBLE);
        } else {
            manageLayout.setVisibility(View.GONE);
        }
        manageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityInfoActivity.this, CommunityInviteCodeActivity.class);
                // Request code 0 is shared with the command row. CommunityInviteCodeActivity
                // returns RESULT_OK only after a copy, and that result reloads this page.
                startActivityForResult(intent, 0);
            }
        });

        independentLayout = (RelativeLayout) findViewById(R.id.rl_independent);
        independentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityInfoActivity.this, CommunityCommandActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        updateNowText = (TextView) findViewById(R.id.tv_immediately_update);

        // updateNowText appears only when the launching intent carries isUpdateApp set to true; a
        // missing extra counts as false.
        Intent intent = getIntent();
        if(intent != null){
            boolean isUpdate = intent.getBooleanExtra("isUpdateApp", false);
            updateNowText.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
            updateNowText.setClickable(false);
        }

        /** 检查更新*/
        findViewById(R.id.rl_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

        /** 立即更新*/
        updateNowText.setOnClickListener(new UpdateNowClickListener(this));
    }

    /**
     * Asks the server about updates for selnotia_coupon. Emissions are delayed by 2000 ms and the
     * subscription ends when this activity stops, before anything reaches UpdateCheckSubscriber.
     */
    public void checkUpdate(){
        // loadingDialog is created only in initData, so this relies on initData having run first.
        loadingDialog.showLoading("正在检测更新中...");
        ApiClient.getService().checkUpdate("selnotia_coupon")
                .delay(2000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(LifecycleEvent.STOP))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new UpdateCheckSubscriber(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The URL travels under load_url inside a Bundle that is stored as the data extra, so the
     * receiver finds it under data and then load_url.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(this, MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Each call, including the reload from onActivityResult, creates a fresh LoadingDialog,
        // and checkUpdate uses whichever one was created last.
        loadingDialog = new LoadingDialog(this);
        // The cache key is the app_shequn_page string followed by the community id, so each
        // community has its own cached page. loadCache and saveCache both use this key, and the
        // subscription lasts until DESTROY.
        pageUrl = getString(R.string.app_shequn_page) + UserSession.getInstance().getCommunityId();
        ApiClient.getService().getCommunityPage(UserSession.getInstance().getCommunityId())
                .compose(CacheHelper.loadCache(true, pageUrl, CommunityPageApi.class))
                .compose(CacheHelper.saveCache(true, pageUrl))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new CommunityPageSubscriber(this));
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 reloads. Both child screens are started with code 0,
        // so a copied invite code or a copied command each refresh the page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存bitmap图片
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        // Writes a PNG at quality 100, then reports success before asking the gallery to scan the
        // file. A scan failure shows its own toast, but the file stays saved. An unopenable path
        // raises FileNotFoundException, caught before the general IOException; both show the
        // save-failed message.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            showToast(getString(R.string.xn_save_success)+"！");
            try {
                GalleryUtil.scanFile(this, path);
            } catch (Exception e) {
                showToast(getString(R.string.xn_failed_to_refresh_gallery)+"："+e.getMessage());
                LogUtil.error(e.getMessage(), e);
            }
        } catch (FileNotFoundException e) {
            showToast(getString(R.string.xn_save_failed)+"："+e.getMessage());
        } catch (IOException e) {
            showToast(getString(R.string.xn_save_failed)+"："+e.getMessage());
        }
    }

    /**
     * 保存二维码图片
     */
    final void saveQrCode() {
        // The file name is the MD5 of the current time to the second. Two saves within one second
        // therefore write to the same path, and the later one overwrites the earlier.
        String fileName = Md5Util.md5(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        String path = StorageUtil.getImageDir() + "/" + fileName + ".png";
        LogUtil.debug("CommunityPageActivity(社区页)--保存二维码图片地址：" + path);
        // Built from the drawing cache enabled in initViews, and kept in qrBitmap so onDestroy can
        // recycle it.
        this.qrBitmap = Bitmap.createBitmap(qrContainer.getDrawingCache());
        saveBitmap(qrBitmap, path);
    }

    @Override
    protected void onDestroy() {
        // The drawing cache and bitmap are released before super.onDestroy runs, and qrBitmap is
        // set to null after recycling.
        qrContainer.destroyDrawingCache();
        qrContainer.setDrawingCacheEnabled(false);
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * 保存手机图片
     */
    private void showSavePhotoDialog(View v) {
        // 一个自定义的布局，作为显示的内容
        LogisticsDetailPhoneView contentView = new LogisticsDetailPhoneView(this);
        // The popup's phone text view is relabelled as the save-to-photos action. Tapping it saves
        // the QR code and then dismisses the popup, which is anchored at the view passed in.
        contentView.getPhoneTV().setText(getString(R.string.xn_save_to_phone_photo));
        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(this)
                .setFocusable().setOutsideTouchable().setView(contentView)
                .show(v);
        contentView.setCancel(popupWindow);
        contentView.getPhoneTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQrCode();
                popupWindow.dismiss();
            }
        });
    }
}
