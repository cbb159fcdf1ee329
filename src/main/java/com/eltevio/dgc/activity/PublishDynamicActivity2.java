/*
 * Builds the screen for writing and publishing a text post with pictures. On setup it tints the
 * status bar and shows a rich editor, an emoji/function panel and a picture grid that starts with
 * a single add-picture tile. It also starts and binds an upload service. Chosen photos come back
 * through onActivityResult with request code 2, and each path is uploaded through its own
 * UploadPicPresenter. publishDynamic later sends the current text together with selectedPaths, and
 * onDestroy clears the temp directory and unbinds the service.
 */
package com.eltevio.dgc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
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
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.dynamic.PicListAdapter;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.ContentItem;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import selnotia.widget.CommEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发动态界面
 */

public class PublishDynamicActivity2 extends BaseFragmentActivity implements PostContentView.ResultCallBack, RichSrcollVIew.OnContentClickCallBackListener {

    RichSrcollVIew richEditView;
    PostContentView postContentView;
    TextView cancelButton;
    TextView publishButton;
    PicListAdapter picAdapter;
    private InputMethodManager inputMethodManager;
    LoadingDialog loadingDialog;
    boolean enableFlag = true;
    private UploadPicPresenter uploadPresenter;
    /**
     * One presenter per local image path. A path chosen twice replaces the earlier entry, while
     * uploadPresenter only points at the most recently created one.
     */
    private Map<String, UploadPicPresenter> presenterMap = new HashMap<>();
    /**
     * Paths sent by publishDynamic. Its size also lowers how many more photos the chooser may
     * offer, out of 9.
     */
    List<String> selectedPaths = new ArrayList<String>();
    List<String> uploadedPaths = new ArrayList<String>();
    Map<String, String> imageSizeMap = new HashMap<String, String>();
    ServiceConnection serviceConnection = new UploadServiceConnection(this);
    int finishedCount = 0;
    private Intent serviceIntent;
    UploadFriendlyFileService.UploadBinder uploadService;
    List<DynamicPicListEntity> picEntities;
    DynamicPicListEntity addPicEntity;
    private StatusBarTintHelper tintManager;

    @Override
    protected void initContentView() {
        // Tinting needs KitKat or later. When the MIUI or Flyme dark-icon call succeeds the bar
        // takes the title colour, otherwise black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_publish_dynamic2);
        // When the caller asks for it, the photo chooser opens right after the layout is set.
        // openPhotoChooserFor checks richEditView for null before reading it, and selectedPaths is
        // already set by its field declaration.
        if (getIntent().getBooleanExtra("is_open_choose_pic", false)) {
            openPhotoChooser(null);
        }
    }

    final void showAuthPhoneDialog() {
        new AuthPhoneDialog().setLayout(R.layout.dialog_auth_phone).setViewListener(new PublishAuthPhoneListener())
                .show(getSupportFragmentManager(), "auth_phone");
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadingDialog = new LoadingDialog(this);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        publishButton = (TextView) findViewById(R.id.tv_publish);
        publishButton.setOnClickListener(new PublishClickListener(this));
        // Publishing starts disabled, before any text has been typed.
        publishButton.setEnabled(false);
        richEditView = (RichSrcollVIew) findViewById(R.id.rich_edit);
        richEditView.initEditor();
        richEditView.getCurFousEditText().setHint("有新动态与想法，来分享一下吧！");
        richEditView.setOnTouchListener(new ContentTouchListener(this));
        richEditView.setOnContentClickCallBackListener(this);
        richEditView.getCurFousEditText().addTextChangedListener(new ContentTextWatcher(this));
        postContentView = (PostContentView) findViewById(R.id.posted_group_widget);
        postContentView.setShowFunction(1);
        postContentView.setResultCallBack(this);
        GridView gvPicList = (GridView) findViewById(R.id.gv_pic_list);
        // The adapter is given this same list instance, so changes to picEntities reach the grid
        // once the adapter is notified. The list always begins with the one entity flagged as the
        // add-picture tile.
        picEntities = new ArrayList<>();
        addPicEntity = new DynamicPicListEntity();
        addPicEntity.isAddPicIcon = true;
        picEntities.add(addPicEntity);
        picAdapter = new PicListAdapter(picEntities);
        gvPicList.setAdapter(picAdapter);
        gvPicList.setOnItemClickListener(new PicItemClickListener(this));
        picAdapter.setPicListener(new PicAdapterListener(this));
        // The service is both started and bound. Starting keeps it running apart from the binding,
        // so onDestroy only unbinds, and stopUploadService is what cancels uploads and stops it.
        serviceIntent = new Intent(this, UploadFriendlyFileService.class);
        this.startService(serviceIntent);
        this.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Turns the url list into PhotoItems for the full-screen previewer and opens it at the clicked
     * url. Each url needs width and height entries in sizeMap under "w"+url and "h"+url, e.g.
     * "wa.jpg" and "ha.jpg"; a missing or non-numeric entry makes Integer.parseInt throw. If
     * clickUrl matches several urls the last match wins, and if it matches none the preview opens
     * at position 0.
     */
    void openPhotoPreview(String clickUrl, List<String> urls, Map<String, String> sizeMap) {
        List<PhotoItem> selectItems = new ArrayList<PhotoItem>();
        String[] urlArr = new String[urls.size()];
        int index = 0;
        for (int i = 0; i < urlArr.length; i++) {
            urlArr[i] = urls.get(i);
            if (urlArr[i].equals(clickUrl)) {
                index = i;
            }
            int w = Integer.parseInt(sizeMap.get("w" + urls.get(i)));
            int h = Integer.parseInt(sizeMap.get("h" + urls.get(i)));
            PhotoItem item = new PhotoItem();
            item.setUrl(urlArr[i]);
            item.setType(0);
            String realUrl = ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, urlArr[i], w, h, true);
            item.setCutUrl(realUrl);
            selectItems.add(item);
        }
        Intent it = new Intent();
        it.setClass(this, PhotosPreviewActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("from", "preview_photos_action");
        it.putExtra("photos_data", (Serializable) selectItems);
        it.putExtra("chosen_position", index);
        it.putExtra("save_photos_path", StorageUtil.getImageDir().getPath());
        startActivity(it);
    }

    /**
     * Shows the loading dialog, then posts the focused editor's text and selectedPaths for the
     * session user with the fixed argument "1". The request runs on the shared schedulers, is
     * bound to the activity lifecycle, and PublishCallback receives the reply.
     */
    final void publishDynamic() {
        loadingDialog.showLoading("正在发布动态中...");
        ApiClient.getDynamicApi().publishDynamic(UserSession.getInstance().getUid(), richEditView.getCurFousEditText().getText().toString(), selectedPaths, "1").compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new PublishCallback(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * Back on ACTION_DOWN is consumed: it shows the exit confirmation and returns true. Other back
     * actions and every other key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    showExitDialog();
                } else {
                    res = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    final void showExitDialog() {
        DialogHelper.showConfirmDialog(this, R.string.exit_editor,
                R.string.exit, R.string.cancel, new ExitConfirmListener(this), new ExitCancelListener(this));
    }

    /**
     * Request code 2 is the one openPhotoChooserFor uses. Every chosen photo starts its own upload
     * under one loading dialog, and each UploadCallback receives the batch size, e.g. 3 for three
     * photos. An empty or null photo list shows a toast instead, and a null Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // 添加图片
                if (resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN) {
                    if (data != null) {
                        List<PhotoItem> chosenPhotos = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                        if (null != chosenPhotos && chosenPhotos.size() > 0) {
                            int photoNum = chosenPhotos.size();
                            loadingDialog.showLoading("正在上传图片中...");
                            for (int i = 0; i < photoNum; i++) {
                                PhotoItem item = chosenPhotos.get(i);
                                String url = item.getPath();
                                uploadPicture(url, chosenPhotos.size());
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Empty paths are skipped silently. Before each upload, free heap is estimated from maxMemory,
     * totalMemory and freeMemory. Below 2097152 bytes (2 MiB) a toast is shown and only this photo
     * is skipped, while the loop in onActivityResult goes on with the rest. The remote name is
     * "post_" plus the hashCode of the path's MD5 string, so the same path always maps to the same
     * name.
     */
    private void uploadPicture(String imageUrl, int size) {
        if (!TextUtils.isEmpty(imageUrl)) {
            long availableMemory = (long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory() + (int) Runtime.getRuntime().freeMemory();
            if (availableMemory < 2097152L) {
                Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
                return;
            }
            uploadPresenter = new UploadPicPresenter(this, new UploadCallback(this, size));
            presenterMap.put(imageUrl, uploadPresenter);
            uploadPresenter.upload(imageUrl, "post_" + Md5Util.md5(imageUrl).hashCode(), true, 0);
        }
    }

    /**
     * The delete emoji removes one character through backspace. Any other emoji is inserted into
     * the focused editor as its text key, and an emoji with no key is ignored.
     */
    @Override
    public void onEmojiSelected(int emojiRes) {
        CommEditText editText = (CommEditText) richEditView.getCurFousEditText();
        if (emojiRes == R.drawable.del_emoji) {
            editText.backspace();
        } else {
            String emoKey = EmojiManager.INSTANCE.emojiParser.getKey(emojiRes);
            if (!TextUtils.isEmpty(emoKey)) {
                editText.insertText(emoKey);
            }
        }
    }

    @Override
    public void onAddPhotoClick() {
        openPhotoChooser(null);
    }

    public void openPhotoChooser(List<PhotoItem> chosenPhotos) {
        openPhotoChooserFor(chosenPhotos, null);
    }

    /**
     * Launches the photo chooser with request code 2, passing any photos already chosen and the
     * editor's image count. From the activity the limit is 9 minus selectedPaths.size(), e.g. 9 -
     * 4 = 5. When a fragment launches it, the limit is a fixed 3 and the result is routed to that
     * fragment.
     */
    public void openPhotoChooserFor(List<PhotoItem> chosenPhotos, Fragment fragment) {
        Intent it = new Intent();
        it.setClass(this, AddPhotosActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (chosenPhotos != null) {
            it.putExtra("chosen_photos_data", (Serializable) chosenPhotos);
        }
        if (null != richEditView) {
            it.putExtra("have_add_image_count", richEditView.getImageCount());
        }
        if (fragment == null) {
            it.putExtra("can_add_image_count", 9 - selectedPaths.size());
            startActivityForResult(it, 2);
        } else {
            it.putExtra("can_add_image_count", 3);
            fragment.startActivityForResult(it, 2);
        }
    }

    /**
     * The panel's image, audio, video and flag callbacks are not used on this screen and do
     * nothing.
     */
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
    public void onFlagChanged(boolean state) {

    }

    @Override
    public void onVideoRemoved() {

    }

    /**
     * Tapping a text item closes the emoji/function panel; taps on other item types leave it open.
     */
    @Override
    public void onContentClick(ContentItem itemView) {
        if (itemView.getViewType() == ContentItem.ViewType.CONTENT) {
            postContentView.closePanel();
        }
    }

    /**
     * The temp directory is deleted before the base teardown. unbindService throws when the
     * connection is not bound, so the call is wrapped and the error only printed.
     */
    @Override
    protected void onDestroy() {
        FileUtil.delete(StorageUtil.getTempDir());
        super.onDestroy();
        try {
            this.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only once the binder field has been set. Pending uploads are cancelled first, then the
     * service is stopped, which ends it once no binding remains.
     */
    protected void stopUploadService() {
        if (uploadService != null) {
            uploadService.cancelUploads();
            try {
                stopService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads only the image header. With inJustDecodeBounds no bitmap is allocated, and the
     * returned options carry outWidth, outHeight and the mime type.
     */
    public BitmapFactory.Options decodeImageBounds(String absPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absPath, opt);
        return opt;
    }
}
