/*
 * Composes a text post with pictures and publishes it. Pictures are chosen in AddPhotosActivity
 * under request code 2, and each returned path gets its own UploadPicPresenter. Picture state
 * lives in selectedPaths, uploadedPaths, imageSizes, dynamicPicList and picAdapter, which the
 * listener classes built on this activity can reach. An upload service is started and bound in
 * initViews and unbound in onDestroy, and stopUploadService cancels its uploads. publishDynamic
 * sends the editor's text together with selectedPaths.
 */
package com.eltevio.dgc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.DynamicPicAdapter;
import com.eltevio.dgc.emoji.EmojiManager;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileUtil;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.dgc.widget.custom.GridSpacingItemDecoration;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.ContentItem;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.DensityUtil;
import selnotia.util.Md5Util;
import selnotia.widget.CommEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishDynamicActivity extends BaseFragmentActivity implements
        PostContentView.ResultCallBack, RichSrcollVIew.OnContentClickCallBackListener {

    LoadingDialog loadingDialog;

    /*** 输入法管理对象 */
    private InputMethodManager inputMethodManager;
    /*** 标题栏 */
    TextView cancelView, publishView;
    /*** 富文本编辑器 */
    RichSrcollVIew richEditView;

    private UploadPicPresenter uploadPresenter;

    boolean isPublishable = true;

    PostContentView postContentView;

    /**
     * publishDynamic sends these paths with the post. The list's size also caps the selector: it
     * may offer 9 minus this many pictures.
     */
    List<String> selectedPaths = new ArrayList<>();
    List<String> uploadedPaths = new ArrayList<>();
    /**
     * Keys are "w" or "h" followed by a path, and values are integer strings. openPreview parses
     * both keys for every entry in selectedPaths, so each selected path needs both.
     */
    Map<String, String> imageSizes = new HashMap<String, String>();

    /**
     * Starts with a single add-picture entry created in initViews, so the grid always shows the
     * add tile.
     */
    List<DynamicPicListEntity> dynamicPicList;
    DynamicPicAdapter picAdapter;

    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Same tinting as the pay page: the title color if the MIUI or Flyme dark-icon call
            // succeeds, otherwise black.
            systemBarManager = new StatusBarTintHelper(this);
            systemBarManager.setStatusBarTintEnabled(true);
            systemBarManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) ||
                    StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                systemBarManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_publish_dynamic);
        // With this extra set, the photo selector opens right after the layout is set, before the
        // user has typed anything.
        if (getIntent().getBooleanExtra("is_open_choose_pic", false)) {
            openPhotoSelector(null);
        }

    }

    final void showAuthPhoneDialog() {
        AuthPhoneDialog authPhoneDialog = new AuthPhoneDialog();
        authPhoneDialog.setLayout(R.layout.dialog_auth_phone)
                .setViewListener(new PublishAuthPhoneListener())
                .show(getSupportFragmentManager(), "auth_phone");
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadingDialog = new LoadingDialog(this);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new PublishCancelClickListener(this));

        publishView = (TextView) findViewById(R.id.tv_publish);
        publishView.setOnClickListener(new PublishButtonClickListener(this));
        // Publishing starts disabled. The text watcher attached below receives every change made
        // in the current editor field.
        publishView.setEnabled(false);

        richEditView = (RichSrcollVIew) findViewById(R.id.rich_edit);
        richEditView.initEditor();
        richEditView.getCurFousEditText().setHint("有新动态与想法，来分享一下吧！");
        richEditView.setOnTouchListener(new PublishEditTouchListener(this));

        richEditView.setOnContentClickCallBackListener(this);
        richEditView.getCurFousEditText().addTextChangedListener(new PublishTextWatcher(this));

        postContentView = (PostContentView) findViewById(R.id.posted_group_widget);
        postContentView.setShowFunction(1);
        postContentView.setResultCallBack(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A three-column grid. The 6dp gap is converted to pixels for the spacing decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(MainApplication.getInstance(), 6.0F), false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        dynamicPicList = new ArrayList<>();
        // This add-picture entry is the list's first item, and picture entries go in the same list
        // that the adapter shows.
        DynamicPicListEntity dynamicPicListEntity = new DynamicPicListEntity();
        dynamicPicListEntity.isAddPicIcon = true;
        dynamicPicList.add(dynamicPicListEntity);
        picAdapter = new DynamicPicAdapter(dynamicPicList);
        picAdapter.setOnItemClickListener(new PublishPicClickListener(this));
        picAdapter.setOnItemDeleteListener(new PublishPicDeleteListener(this));
        recyclerView.setAdapter(picAdapter);

        // Starting the service before binding keeps it running after unbindService in onDestroy.
        // Only stopUploadService stops it.
        uploadIntent = new Intent(this, UploadFriendlyFileService.class);
        startService(uploadIntent);
        bindService(uploadIntent, uploadServiceConnection, BIND_AUTO_CREATE);
    }

    void openPreview(String path, List<String> selectedPaths, Map<String, String> imageSizes) {
        // Builds one PhotoItem per selected path, each with a cropped-image URL sized from
        // imageSizes, then opens the preview at the index of the tapped path.
        List<PhotoItem> photoDatas = new ArrayList<PhotoItem>();
        String[] photosPath = new String[selectedPaths.size()];

        /***选中图像的初始位置*/
        int selectedPosition = 0;
        for (int i = 0; i < photosPath.length; i++) {
            photosPath[i] = selectedPaths.get(i);
            // Keeps the last index whose path equals path. For example, paths [a, b, c] with path
            // b gives 1, and a path not in the list leaves 0.
            selectedPosition = photosPath[i].equals(path) ? i : selectedPosition;
            String imageWidthStr = imageSizes.get("w" + selectedPaths.get(i));
            // parseInt needs the stored width string; the height is read the same way just below.
            int imageWidth = Integer.parseInt(imageWidthStr);
            String imageHeightStr = imageSizes.get("h" + selectedPaths.get(i));
            int imageHeight = Integer.parseInt(imageHeightStr);

            PhotoItem photoItem = new PhotoItem();
            photoItem.setPath(photosPath[i]);
            photoItem.setType(0);
            photoItem.setUrl(ImageUrlBuilder.buildImageUrl(PublishDynamicActivity.this, R.string.comm_cut_img_url,
                    photosPath[i], imageWidth, imageHeight, true));
            photoDatas.add(photoItem);
        }

        Intent intentToShow = new Intent();
        intentToShow.setClass(PublishDynamicActivity.this, PhotosPreviewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the preview start as a new task instead of being stacked
        // over this page.
        intentToShow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentToShow.putExtra("from", "preview_photos_action");
        intentToShow.putExtra("photos_data", (Serializable) photoDatas);
        intentToShow.putExtra("chosen_position", selectedPosition);
        intentToShow.putExtra("save_photos_path", StorageUtil.getImageDir().getPath());
        startActivity(intentToShow);
    }

    final void publishDynamic() {
        loadingDialog.showLoading("正在发布动态中...");
        // Sends the uid, the current editor text and the selected paths. The loading dialog above
        // stays up until the subscriber handles the result.
        ApiClient.getDynamicApi().publishDynamic(
                UserSession.getInstance().getUid(),
                richEditView.getCurFousEditText().getText().toString(),
                selectedPaths, "1")
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PublishDynamicSubscriber(this));
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed. Returning true stops the default finish, so
        // leaving by the back key always goes through the confirm dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void confirmExit() {
        // Separate listeners handle the exit and cancel buttons of the confirm dialog.
        DialogHelper.showConfirmDialog(PublishDynamicActivity.this,
                R.string.exit_editor, R.string.exit, R.string.cancel,
                new PublishExitListener(this), new PublishExitCancelListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one openPhotoSelectorFor uses, whether the selector was started
        // from here or from a fragment.
        if (requestCode == 2) { // 添加图片
            if (resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN && data != null) {
                List<PhotoItem> chosenPhotos = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                if (chosenPhotos != null && chosenPhotos.size() > 0) {
                    int size = chosenPhotos.size();
                    // One loading dialog covers the whole batch. Each upload listener is given the
                    // batch size, for example 4 when four photos come back.
                    loadingDialog.showLoading("正在上传图片中...");
                    for (int i = 0; i < size; i++) {
                        PhotoItem item = chosenPhotos.get(i);
                        uploadPic(item.getPath(), chosenPhotos.size());
                    }
                } else {
                    // A result with no photos shows a toast and starts no upload.
                    Toast.makeText(this, getString(R.string.oc_post_add_picture_toast),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void uploadPic(String fileStr, final int count) {
        if (!TextUtils.isEmpty(fileStr)) {
            // Free heap is estimated as max minus total plus free, in long arithmetic. For
            // example, 256 MB max, 100 MB total and 20 MB free gives 176 MB, which is above the 2
            // MB floor, so the upload starts.
            if ((long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory()
                    + (int) Runtime.getRuntime().freeMemory() < 2097152L)// 2M 2*1024*1024
            {
                Toast.makeText(PublishDynamicActivity.this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            } else {
                // uploadPresenter holds only the most recent presenter. uploadPresenters keeps all
                // of them, keyed by path, so choosing the same path twice replaces the earlier
                // entry.
                uploadPresenter = new UploadPicPresenter(PublishDynamicActivity.this, new PublishUploadPicListener(this, count));
                uploadPresenters.put(fileStr, uploadPresenter);
                // The upload name comes from the hashCode of the path's MD5 string, so the same
                // path always yields the same name.
                uploadPresenter.upload(fileStr, "post_" + Md5Util.md5(fileStr).hashCode(), true, 0);

            }

        }
    }

    private Map<String, UploadPicPresenter> uploadPresenters = new HashMap<String, UploadPicPresenter>();

    @Override
    public void onAddPhotoClick() {
        openPhotoSelector(null);
    }

    @Override
    public void onEmojiSelected(int key) {
        // The focused field is cast to CommEditText, which supplies backspace and insertText.
        CommEditText editText = (CommEditText) richEditView.getCurFousEditText();

        // The delete drawable removes one character. Any other key with no parser entry returns an
        // empty key, and nothing is inserted.
        if (key == R.drawable.del_emoji) {
            editText.backspace();
        } else {
            String emojiKey = EmojiManager.INSTANCE.emojiParser.getKey(key);
            if (!TextUtils.isEmpty(emojiKey)) {
                editText.insertText(emojiKey);
            }
        }

    }

    public void openPhotoSelector(List<PhotoItem> chosenPhotos) {
        openPhotoSelectorFor(chosenPhotos, null);
    }

    public void openPhotoSelectorFor(List<PhotoItem> chosenPhotos, Fragment from) {
        Intent addPhotosIntent = new Intent();
        addPhotosIntent.setClass(this, AddPhotosActivity.class);
        addPhotosIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (chosenPhotos != null) {
            addPhotosIntent.putExtra("chosen_photos_data", (Serializable) chosenPhotos);
        }
        if (richEditView != null) {
            // The null check covers calls made before initViews has assigned richEditView; the
            // count extra is then left out.
            addPhotosIntent.putExtra("have_add_image_count", richEditView.getImageCount());
        }
        if (from == null) {
            // For example, with 3 paths already selected, the selector may add 6 more.
            addPhotosIntent.putExtra("can_add_image_count", 9 - selectedPaths.size());
            startActivityForResult(addPhotosIntent, 2);
        } else {
            // Calls made from a fragment always allow 3, whatever is already selected, and the
            // result goes to that fragment.
            addPhotosIntent.putExtra("can_add_image_count", 3);
            from.startActivityForResult(addPhotosIntent, 2);
        }
    }


    @Override
    public void onImageSelected(File imageFile, String imagePath) {

    }

    @Override
    public void onAudioRecorded(String audioPath, String audioId, long length) {

    }

    @Override
    public void onAudioCleared() {

    }

    @Override
    public void onVideoAdded() {

    }

    @Override
    public void onFlagChanged(boolean isOut) {

    }

    @Override
    public void onVideoRemoved() {

    }

    @Override
    public void onContentClick(ContentItem editView) {
        if (editView.getViewType() == ContentItem.ViewType.CONTENT) { // 点击的是 内容 部分
            // Tapping text closes the post panel, so the panel and the typing area don't compete
            // for the screen.
            postContentView.closePanel();

        }
    }


    @Override
    protected void onDestroy() {
        // The temp directory is removed before super.onDestroy, each time the page is destroyed.
        FileUtil.delete(StorageUtil.getTempDir());
        super.onDestroy();

        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // failure is caught and only printed.
        try {
            unbindService(uploadServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent uploadIntent;
    /**
     * Stays null until the connection supplies the binder, and stopUploadService does nothing
     * while it is null.
     */
    UploadFriendlyFileService.UploadBinder uploadService;
    ServiceConnection uploadServiceConnection = new PublishUploadServiceConnection(this);

    protected void stopUploadService() {
        if (uploadService != null) {
            uploadService.cancelUploads();
            try {
                stopService(uploadIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析图片
     */
    public BitmapFactory.Options decodeImageBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth, outHeight and outMimeType,
        // without allocating pixels. The returned bitmap is null and is ignored, and the caller
        // reads the size from the options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private StatusBarTintHelper systemBarManager;
    int count = 0;
}
