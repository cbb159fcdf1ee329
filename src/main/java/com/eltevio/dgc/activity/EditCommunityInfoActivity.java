/*
 * Edits a community's name, description and logo. initData fetches the community page for the
 * current app and hands it to InfoLoadCallback, and the name and description rows open editor
 * activities for a result. onActivityResult writes an edited name or description into
 * communityInfo and calls saveCommunityInfo, which sends the whole record. Chosen photos instead
 * go one by one to uploadPicture, which keeps one UploadPicPresenter per path. communityInfo is
 * the shared state that every edit changes before saving.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.StatusBarTintHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

/**
 * 编辑社区信息
 */
public class EditCommunityInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    TextView nameTextView;

    String logoPath;

    ShapeImageView appIconView;

    TextView descTextView;

    TextView enNameTextView;

    private UploadPicPresenter uploadPresenter;

    /**
     * Holds one upload presenter per local file path; uploading the same path again replaces its
     * earlier entry.
     */
    private Map<String, UploadPicPresenter> uploadPresenterMap = new HashMap<>();

    /**
     * Every edit changes this object, and saveCommunityInfo sends all of its fields, so unchanged
     * fields keep their loaded values.
     */
    CommunityPageApi communityInfo;

    LoadingDialog loadingDialog;

    @Override
    protected void initContentView() {
        // Same tint rule as the other editors: the title colour is used only if the MIUI call or,
        // failing that, the Flyme dark-icon call succeeds.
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
        setContentView(R.layout.activity_edit_community_info);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new InfoBackClickListener(this));
        ((RelativeLayout) findViewById(R.id.rl_community_name)).setOnClickListener(this);
        nameTextView = (TextView) findViewById(R.id.tv_community_name);
        enNameTextView = (TextView) findViewById(R.id.tv_community_en_name);
        descTextView = (TextView) findViewById(R.id.tv_community_desc);
        findViewById(R.id.rl_community_desc).setOnClickListener(this);
        appIconView = (ShapeImageView) findViewById(R.id.siv_app_icon);
        appIconView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getApi().getCommunityPage(UserSession.getInstance().getAppId()).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new InfoLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted with either RESULT_OK or the picker's RESULT_PHOTOS_CHOSEN;
        // the request code alone picks the branch.
        if (resultCode == Activity.RESULT_OK || resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN) {
            switch (requestCode) {
                // Codes 0 and 1 come from onClick. Their editors must return extra_data in a
                // non-null intent, since data is read here without a check.
                case 0:
                    loadingDialog.showLoading("保存信息中...");
                    String desc = data.getStringExtra("extra_data");
                    communityInfo.setApp_desc(desc);
                    saveCommunityInfo();
                    break;
                case 1:
                    loadingDialog.showLoading("保存信息中...");
                    String name = data.getStringExtra("extra_data");
                    communityInfo.setApp_name(name);
                    saveCommunityInfo();
                    break;
                case 2:
                    // The picker may return no intent; an empty or missing photo list only shows a
                    // toast and uploads nothing.
                    if (data != null) {
                        List<PhotoItem> datatList = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                        if (datatList == null || datatList.size() <= 0) {
                            Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                        } else {
                            int urlsLength = datatList.size();
                            loadingDialog.showLoading("正在上传图片中...");
                            // One upload runs per chosen photo, and each is given the total count.
                            for (int i = 0; i < urlsLength; i++) {
                                uploadPicture(datatList.get(i).getPath(), datatList.size());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void uploadPicture(String path, int imagesSize) {
        if (!TextUtils.isEmpty(path)) {
            // Estimates the remaining heap as the maximum minus what the runtime holds plus its
            // free part. Below 2048 * 1024 bytes (2 MiB) the upload is refused with a toast.
            long can_use_memory = (long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory() + (int) Runtime.getRuntime().freeMemory();
            if (can_use_memory < 2048 * 1024) {
                Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            } else {
                uploadPresenter = new UploadPicPresenter(EditCommunityInfoActivity.this, new UploadCallback(EditCommunityInfoActivity.this));
                uploadPresenterMap.put(path, uploadPresenter);
                // The upload name is post_ plus the hashCode of the path's MD5 string; hashCode
                // can be negative, so a name such as post_-42 is possible.
                String name = "post_" + Md5Util.md5(path).hashCode();
                uploadPresenter.upload(path, name, true, 0);
            }
        }
    }

    /**
     * 打开照片选择器
     */
    public void openPhotoSelector(List<PhotoItem> datas, int takePhoto) {
        // Starts the picker for request code 2, which onActivityResult handles. Preselected photos
        // are passed only when given, and can_add_image_count caps the choice at one.
        Intent intent = new Intent();
        intent.setClass(EditCommunityInfoActivity.this, AddPhotosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (datas != null) {
            intent.putExtra("chosen_photos_data", (Serializable) datas);
        }
        intent.putExtra("straight_camera", takePhoto);
        intent.putExtra("can_add_image_count", 1);
        startActivityForResult(intent, 2);
    }

    private void showIconDialog() {
        // IconDialogCallback wires the dialog's views; the dialog is shown under the fragment tag
        // edit_app_icon with the background dimmed by half.
        new AuthPhoneDialog()
                .setViewListener(new IconDialogCallback(this))
                .setLayout(R.layout.dialog_edit_app_icon)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager(), "edit_app_icon");
    }


    final void saveCommunityInfo() {
        // Sends the app id, the user id twice, and the logo, name and description held in
        // communityInfo, then hands the result to SaveInfoCallback. communityInfo must be non-null
        // here.
        ApiClient.getApi().updateCommunityInfo(UserSession.getInstance().getAppId(),
                UserSession.getInstance().getUid(),
                UserSession.getInstance().getUid(),
                communityInfo.getApp_logo(),
                communityInfo.getApp_name(),
                communityInfo.getApp_desc()).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new SaveInfoCallback(this));
    }

    /**
     * 用Glide加载图片，目标文件为缓存目录下以时间戳命名的jpg
     */
    final void cacheIconImage(Context context, String url) {
        // Each call targets a new temp-dir file named by the current time in milliseconds. Glide
        // skips both its disk and memory caches, so the image is fetched fresh at original size,
        // and IconLoadTarget receives that path and the context.
        String logoPath = StorageUtil.getTempDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(new IconLoadTarget(EditCommunityInfoActivity.this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, logoPath, context));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Nothing to edit until the community info has loaded.
        if (communityInfo == null) {
            return;
        }
        // The request codes are 0 for description and 1 for name, and openPhotoSelector uses 2;
        // onActivityResult relies on these values.
        switch (v.getId()) {
            case R.id.siv_app_icon:
                showIconDialog();
                break;
            case R.id.rl_community_name:
                intent = new Intent(this, EditCommunityNameActivity.class);
                intent.putExtra("extra_data", communityInfo.getApp_name());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_community_desc:
                intent = new Intent(this, EditCommunityDescActivity.class);
                intent.putExtra("extra_data", communityInfo.getApp_desc());
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }
}
