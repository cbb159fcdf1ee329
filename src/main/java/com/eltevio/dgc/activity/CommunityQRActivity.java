/*
 * Shows a community's name, member and channel counts and logo from the community_info extra,
 * requests the current user's invite password, and lets the user save the QR card as a PNG.
 * initViews reads the extra and wires the back and save listeners, and initData starts the request
 * with CommunityQrCallback as subscriber. The save listener leads to saveQrImage, which copies the
 * container's drawing cache into qrBitmap and writes it through saveBitmap. onDestroy releases the
 * drawing cache and qrBitmap.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.GalleryUtil;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

public class CommunityQRActivity extends BaseFragmentActivity {

    ImageView qrImageView;

    InvitePWApi invitePwApi;

    LoadingDialog loadingDialog;

    private Bitmap qrBitmap;

    private LinearLayout qrContainer;

    @Override
    protected void initContentView() {
        // From KitKat on, the status and navigation bars are tinted. The Flyme call runs only when
        // the MIUI dark-mode call returns false, and the title colour is used only when one of
        // them succeeds; otherwise the tint is black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintConfig = new StatusBarTintHelper(this);
            tintConfig.setStatusBarTintEnabled(true);
            tintConfig.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintConfig.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_qr);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        // The community_info extra is required: its getters are called below with no null check.
        final CommunityPageApi communityInfo = intent.getParcelableExtra("community_info");
        qrImageView = (ImageView) findViewById(R.id.iv_QR);
        findViewById(R.id.iv_back).setOnClickListener(new QrBackClickListener(this));
        qrContainer = (LinearLayout) findViewById(R.id.ll_qr_container);
        // The drawing cache must be on before saveQrImage reads qrContainer's rendered pixels.
        qrContainer.setDrawingCacheEnabled(true);
        TextView communityName = (TextView) findViewById(R.id.tv_community_name);
        communityName.setText(communityInfo.getApp_name());
        TextView memberTextView = (TextView) findViewById(R.id.tv_mem_num);
        memberTextView.setText("成员:" + communityInfo.getUser_cnt());
        TextView channelTextView = (TextView) findViewById(R.id.tv_channel_num);
        channelTextView.setText("频道:" + communityInfo.getKind_cnt());
        ShapeImageView communityImageView = (ShapeImageView) findViewById(R.id.iv_community);
        ImageLoader.load(this, ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, communityInfo.getApp_logo(), 200, 200, false), communityImageView);
        TextView saveButton = (TextView) findViewById(R.id.tv_save_photo);
        saveButton.setOnClickListener(new SaveQrClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Releases the cache enabled in initViews and recycles the last saved copy, so its pixel
        // memory is freed with the activity.
        qrContainer.destroyDrawingCache();
        qrContainer.setDrawingCacheEnabled(false);
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        loadingDialog.showLoading("正在加载中...");
        // Requests the invite password for the current app and user; bindToLifecycle ties the
        // request to this activity's lifecycle.
        ApiClient.getApi().getInvitePassword(UserSession.getInstance().getAppId(), UserSession.getInstance().getUid()).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new CommunityQrCallback(this));
    }

    /**
     * Writes the bitmap as PNG, where the quality of 100 has no effect because PNG is lossless,
     * then reports success and asks the gallery to scan the file. A scan failure only shows its
     * own toast and log entry, and the saved file stays. Open or write failures show the
     * save-failed toast with the exception message.
     */
    private void saveBitmap(Bitmap bitmap, String filePath) {
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            showToast(getString(R.string.xn_save_success) + "！");
            try {
                GalleryUtil.scanFile(this, filePath);
            } catch (Exception e) {
                showToast(getString(R.string.xn_failed_to_refresh_gallery) + "：" + e.getMessage());
                LogUtil.error(e.getMessage(), e);
            }
        } catch (FileNotFoundException e) {
            showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
        } catch (IOException e) {
            showToast(getString(R.string.xn_save_failed) + "：" + e.getMessage());
        }
    }

    final void saveQrImage() {
        // The file name is the MD5 of a second-resolution timestamp, so two saves in the same
        // second map to the same path in the image directory.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String timeStamp = fmt.format(date);
        String filename = Md5Util.md5(timeStamp);
        String filePath = StorageUtil.getImageDir() + "/" + filename + ".png";
        LogUtil.debug("CommunityPageActivity(社区页)--保存二维码图片地址：" + filePath);
        // createBitmap copies the cached pixels into a bitmap held by this activity, which
        // onDestroy later recycles.
        qrBitmap = Bitmap.createBitmap(qrContainer.getDrawingCache());
        saveBitmap(qrBitmap, filePath);
    }
}
