/*
 * Runs a two-page application form: the first page collects personal details, the second collects
 * images, and the activity sends both to the applyForV endpoint. initViews builds the pager with
 * the info and image fragments, and initData asks the server for the current application status.
 * The shared next and back handlers move between the pages by swapping which next button is
 * visible. Images come from AddPhotosActivity, started with request code 2, and each returned path
 * is handed to its own UploadPicPresenter. submitApply reads the form and three image ids from the
 * fragments, so both pages must pass their checks in onNextClick first.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ApplyVInfoEntity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.SlideControlViewPager;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.xiaonei.fragment.ApplyImageFragment;
import com.eltevio.xiaonei.fragment.ApplyInfoFragment;
import com.waychel.tools.util.StatusBarTintHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

public class ApplyForVActivity extends BaseFragmentActivity implements View.OnClickListener {

    SlideControlViewPager viewPager;

    TextView nextButton;

    FrameLayout shieldLayout;

    LoadingDialog loadingDialog;
    ApplyInfoFragment infoFragment;
    ApplyImageFragment imageFragment;

    private UploadPicPresenter uploadPresenter;
    /**
     * Presenters keyed by local image path. Uploading the same path again replaces the earlier
     * entry, and uploadPresenter points at the last one created.
     */
    private Map<String, UploadPicPresenter> uploadPresenters = new HashMap<>();
    /**
     * Image slot passed to addPhotos before the selector opens. It stays -1 until the first call
     * and keeps the last index afterwards.
     */
    int pendingPhotoIndex = -1;
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected void initContentView() {
        // On KitKat and later the status and navigation bars are tinted. The Flyme call runs only
        // when the MIUI call returns false; the title-bar colour is used when either succeeds, and
        // black otherwise.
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

        setContentView(R.layout.activity_apply_for_v);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        shieldLayout = (FrameLayout) findViewById(R.id.fl_shield);
        shieldLayout.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        viewPager = (SlideControlViewPager) findViewById(R.id.vp_create_container);
        // Pages change through setCurrentItem in onNextClick and onClick. Page 0 is the info
        // fragment and page 1 the image fragment, in the order they are added below.
        viewPager.setSlideStop(true);
        infoFragment = ApplyInfoFragment.newInstance();
        imageFragment = ApplyImageFragment.newInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(infoFragment);
        fragmentList.add(imageFragment);
        viewPager.setAdapter(new ApplyPagerAdapter(this, getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void initData() {
        // Needs the loadingDialog created in initViews. This request sends community id then
        // session id, the reverse of the order applyForV takes in submitApply.
        loadingDialog.showLoading("加载中...");
        ApiClient.getService().queryApplyStatus(UserSession.getInstance().getCommunityId(), UserSession.getInstance().getSessionId())
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApplyStatusSubscriber(this));
    }

    /**
     * Locks the form while an application is under review: the info page's next button turns
     * orange, shows review text and is disabled, and shieldLayout is shown. shieldLayout uses this
     * activity as its click listener, but onClick has no case for it, so taps on it do nothing.
     */
    final void showReviewing(){
        infoFragment.getNextButton().setBackgroundColor(Color.parseColor("#FF6600"));
        infoFragment.getNextButton().setText("正在审核中");
        infoFragment.getNextButton().setEnabled(false);
        shieldLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A value of 0 paints the info page's next button green and 1 paints it grey; any other value
     * leaves its colour as it was.
     */
    public void updateNextButtonColor(int pass) {
        switch (pass) {
            case 0:
                infoFragment.getNextButton().setBackgroundColor(Color.parseColor("#3cbe24"));
                break;
            case 1:
                infoFragment.getNextButton().setBackgroundColor(Color.parseColor("#777777"));
                break;
        }
    }

    /**
     * On page 0, a valid form hides the fragment's own next button and shows the activity's
     * tv_next before moving to page 1, so tv_next drives the flow from then on. On page 1, ready
     * images lead to submitApply. Invalid input only shows a toast and stays on the current page.
     */
    public void onNextClick() {
        if (viewPager.getCurrentItem() == 0) {
            if (!infoFragment.isInfoValid()) {
                showToast("请输入有效的个人信息");
            } else {
                infoFragment.getNextButton().setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
            }
        } else {
            if (!imageFragment.isImagesReady()) {
                showToast("请上传必要的图片");
            } else {
                submitApply();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back on page 0 closes the screen. On page 1 it returns to page 0 and undoes the
                // button swap made in onNextClick, so only one next button is visible.
                if (viewPager.getCurrentItem() == 0) finish();
                else {
                    viewPager.setCurrentItem(0);
                    infoFragment.getNextButton().setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_next:
                onNextClick();
                break;
        }
    }

    private void submitApply() {
        loadingDialog.showLoading("正在提交认证申请...");
        ApplyVInfoEntity infoEntity = infoFragment.getApplyInfo();
        List<String> imagePathList = imageFragment.getImageIds();
        // Positions are fixed: id 0 is the authentication image and ids 1 and 2 are the identity
        // images. The list therefore needs at least three entries or get throws
        // IndexOutOfBoundsException, which is why onNextClick checks isImagesReady first.
        infoEntity.auth_img_id = imagePathList.get(0);
        infoEntity.identity_img_id = new ArrayList<>(2);
        infoEntity.identity_img_id.add(imagePathList.get(1));
        infoEntity.identity_img_id.add(imagePathList.get(2));
        ApiClient.getService().applyForV(UserSession.getInstance().getSessionId(), UserSession.getInstance().getCommunityId(), infoEntity.real_name,
                infoEntity.phone, infoEntity.id_number, infoEntity.industry,
                infoEntity.organization, infoEntity.job, infoEntity.auth_name,
                infoEntity.auth_img_id, infoEntity.identity_img_id)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApplySubmitSubscriber(this));
    }

    /**
     * 添加图片
     *
     * @param photoPaths 图片集合
     */
    public void addPhotos(List<PhotoItem> photoPaths, int index) {
        // Remembers which slot the picked image belongs to. It passes a null fragment so the
        // selector actually starts.
        pendingPhotoIndex = index;
        openPhotoSelector(photoPaths, null);
    }

    /**
     * 打开图片选择界面
     *
     * @param photos   初始化图片
     */
    public void openPhotoSelector(List<PhotoItem> photos, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, AddPhotosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Previously chosen photos are passed in so the selector can start with them; a null list
        // adds no extra.
        if (photos != null) {
            intent.putExtra("chosen_photos_data", (Serializable) photos);
        }
        // Only a null fragment starts the selector, limited to one image, using request code 2,
        // which onActivityResult checks. A non-null fragment launches nothing.
        if (fragment == null) {
            intent.putExtra("can_add_image_count", 1);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the selector started with request code 2 that return
        // RESULT_PHOTOS_CHOSEN are handled. A null data intent is ignored without any message.
        if (requestCode == 2 && resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN) {
            if (data != null) {
                List<PhotoItem> photoPaths = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                if (photoPaths != null && photoPaths.size() > 0) {
                    int size = photoPaths.size();
                    // One loading dialog covers every upload in the batch. Each path is uploaded
                    // with the batch size as its count, so a single chosen photo gives count 1.
                    loadingDialog.showLoading("正在上传图片中...");
                    for (int i = 0; i < size; i++) {
                        uploadPhoto(photoPaths.get(i).getPath(), photoPaths.size());
                    }
                } else {
                    // A result with an empty or missing photo list shows a toast and starts no
                    // upload.
                    Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 开始上传图片
     */
    private void uploadPhoto(String imagePath, int count) {
        // Empty or null paths are skipped without a message.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // Estimates the memory still available to the heap as max minus total plus free. For
        // example, a max of 256 MB, a total of 100 MB and 20 MB free gives 176 MB.
        long nFreeSize = (long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory()
                + (int) Runtime.getRuntime().freeMemory();
        if (nFreeSize < 2097152L) {// 剩余内存不足 2MB 时不上传
            Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            return;
        }

        // A new presenter with its own ApplyUploadCallback is made for every upload. The remote
        // name is post_ followed by the hash code of the path's MD5, so the same path always
        // yields the same name.
        uploadPresenter = new UploadPicPresenter(this, new ApplyUploadCallback(this));
        uploadPresenters.put(imagePath, uploadPresenter);
        uploadPresenter.upload(imagePath, "post_" + Md5Util.md5(imagePath).hashCode(), true, 0);
    }
}
