/*
 * Hosts the editor where a user writes a file-channel post: a rich scroll view holds text and
 * image items, and a PostContentView panel reports emoji, photo, audio and video events back
 * through ResultCallBack. Photos chosen in AddPhotosActivity come back through onActivityResult
 * and are added as RichImageView items, each uploaded by its own presenter. FileUploadCallback
 * reads the two path-keyed maps to update each view's progress and drops a path from them once its
 * upload succeeds. The recorded audio id and length are kept in fields and folded into the content
 * by getPostData. The next-step button forwards to the host activity only when the host implements
 * OnNextStepListener.
 */
package com.eltevio.dgc.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.channel.date.widget.FriendlyCustomTitleLayout;
import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.emoji.EmojiManager;
import com.eltevio.dgc.fragment.publicsection.OnNextStepListener;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.ContentItem;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import selnotia.widget.CommEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilePostFragment extends Fragment implements View.OnClickListener, PostContentView.ResultCallBack, RichSrcollVIew.OnContentClickCallBackListener {

    private PostContentView postContentView;
    private RichSrcollVIew scrollView;
    /**
     * Set by onAudioRecorded and reset to empty by onAudioCleared; getPostData appends an audio
     * tag only while this is non-empty.
     */
    private String audioId;
    private long audioLength;
    /**
     * Holds only the presenter from the latest addImage call; each presenter is also kept in
     * uploadPresenters under its path.
     */
    private UploadPicPresenter uploadPresenter;
    private OnNextStepListener callback;

    //记录需要上传图片所对应的RichImageView
    Map<String, RichImageView> richImageViews = new HashMap<>();
    /**
     * Keyed by local file path like richImageViews; a successful upload removes its path from both
     * maps, while a failed one stays so it can be retried. Adding the same path again replaces the
     * earlier entry.
     */
    Map<String, UploadPicPresenter> uploadPresenters = new HashMap<>();

    private String argument;

    /**
     * onCreate reads the argument back from this same key, so it depends on the arguments set
     * here.
     */
    public static FilePostFragment newInstance(String argument) {

        Bundle args = new Bundle();
        FilePostFragment fragment = new FilePostFragment();
        args.putString("argument_1", argument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argument = getArguments().getString("argument_1");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Assumes the host is a PostFileActivity whose layout contains the custom title
            // layout.
            FriendlyCustomTitleLayout customTitleLayout = (FriendlyCustomTitleLayout) ((PostFileActivity) getActivity()).findViewById(R.id.custom_title_layout);
            customTitleLayout.setTitle("文件频道");
        }
        View view = inflater.inflate(R.layout.fragment_file_write_content, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        postContentView = (PostContentView) view.findViewById(R.id.posted_group_widget);
        postContentView.setShowFunction(15);

        // Registering this fragment as the result callback routes emoji, photo, audio and video
        // events from the panel to the methods below.
        postContentView.setResultCallBack(this);

        scrollView = (RichSrcollVIew) view.findViewById(R.id.scrollView);
        scrollView.setOnClickListener(this);
        scrollView.setOnContentClickCallBackListener(this);
        scrollView.initEditor();
        scrollView.attachPostContentView(postContentView);

        // Any touch on the editor content closes the input panel; returning false leaves the event
        // to normal touch handling, so scrolling and focusing still work.
        scrollView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                postContentView.closePanel();
                onContentChanged();
                return false;
            }
        });

        TextView nextStepTextView = (TextView) view.findViewById(R.id.tv_next);
        nextStepTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the next-step button acts here; clicks from the scroll view, which is also
        // registered, match no case.
        switch (view.getId()) {
            case R.id.tv_next:
                if (callback != null) {
                    callback.onNextStep();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnNextStepListener leaves callback null, and tapping next
        // step then does nothing.
        if (context instanceof OnNextStepListener) {
            callback = (OnNextStepListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the activity after it detaches.
        callback = null;
    }


    final void onContentChanged() {
    }

    public List<ContentItem> getContentItems() {
        return scrollView.getContentItems();
    }

    public HashMap<String, String> getPostData() {
        // If the editor returns null, nothing is added and null is returned.
        HashMap<String, String> post = scrollView.getPostData();
        if (post != null) {
            String title = post.get("title");
            String content = post.get("content");
            String body = content;
            if (!TextUtils.isEmpty(audioId)) {
                // For content "hi", audio id "a1" and length 12, the body becomes "hi[yy:a1:12]".
                body = String.format("%s[yy:%s:%s]", content, audioId, audioLength);
            }
            post.put("title", title);
            post.put("content", body);
            // audio_id stays null if audio was never recorded, and audio_len is then "0".
            post.put("audio_id", audioId);
            post.put("audio_len", audioLength + "");
        }
        return post;
    }

    @Override
    public void onEmojiSelected(int id) {
        // Assumes the focused editor is a CommEditText; the delete-emoji drawable id acts as
        // backspace, and any other id is inserted as its text key only when a key exists.
        CommEditText curFousEditText = (CommEditText) scrollView.getCurFousEditText();
        if (id == R.drawable.del_emoji) {
            curFousEditText.backspace();
        } else {
            String emojiStr = EmojiManager.INSTANCE.emojiParser.getKey(id);
            if (!TextUtils.isEmpty(emojiStr)) {
                curFousEditText.insertText(emojiStr);
            }
        }
    }

    @Override
    public void onAddPhotoClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddPhotosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 is matched in onActivityResult; the picker is given the number of images
        // already in the post.
        intent.putExtra("have_add_image_count", scrollView.getImageCount());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onImageSelected(File bitmapFile, String bitmapPath) {
        // Caps the post at 50 images: at 50 or more, the toast shows the limit and the image is
        // dropped.
        if (scrollView.getImageCount() >= 50) {
            Toast.makeText(getActivity(), String.format(getString(R.string.xn_image_limit), "50"), Toast.LENGTH_SHORT).show();
            return;
        }

        RichImageView imageview = new RichImageView(getActivity());
        imageview.setEditImageView(bitmapFile.getAbsolutePath());
        scrollView.addItem(imageview);
        // Images added here get no upload and no map entry, unlike those added through addImage.
        imageview.setImageUrl(false, bitmapPath);
    }

    @Override
    public void onAudioRecorded(String audioPath, String audioId, long length) {
        this.audioId = audioId;
        this.audioLength = length;
    }

    @Override
    public void onAudioCleared() {
        this.audioId = "";
        this.audioLength = 0;
    }

    @Override
    public void onVideoAdded() {

    }

    @Override
    public void onFlagChanged(boolean has) {
    }

    @Override
    public void onVideoRemoved() {

    }

    @Override
    public void onContentClick(ContentItem contentItem) {
        if (contentItem.getViewType() == ContentItem.ViewType.CONTENT) {
            postContentView.closePanel();
        }
    }

    private RichImageView addImage(final String bitmapPath) {
        if (!TextUtils.isEmpty(bitmapPath)) {
            // Estimates the available heap from the runtime's maximum, total and free memory.
            long freeMemory = (long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory() + (int) Runtime.getRuntime().freeMemory();
            // Below 2 × 1024 × 1024 = 2,097,152 bytes the image is refused, a toast is shown and
            // null is returned.
            if (freeMemory < 2 * 1024 * 1024) {
                Toast.makeText(getActivity(), R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
                return null;
            }

            RichImageView imageview = new RichImageView(getActivity());
            // Registered before the upload starts so FileUploadCallback can find the view from its
            // first progress report.
            richImageViews.put(bitmapPath, imageview);
            imageview.setEditImageView(bitmapPath);
            scrollView.addItem(imageview);

            uploadPresenter = new UploadPicPresenter(getActivity(), new FileUploadCallback(this, bitmapPath));
            uploadPresenters.put(bitmapPath, uploadPresenter);
            // The upload name is "post_" plus the hashCode of the path's MD5 string, so the same
            // path always yields the same name.
            uploadPresenter.upload(bitmapPath, "post_" + Md5Util.md5(bitmapPath).hashCode(), true, 0);
            return imageview;
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 2 are handled, and only when photos were chosen and data
        // is present.
        if (requestCode == 2) {
            if (resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN && data != null) {
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                if (list != null && list.size() > 0) {
                    for (int i = 0, s = list.size(); i < s; i++) {
                        // Each chosen photo goes through addImage, which adds a view and starts
                        // its own upload; photos refused for low memory are skipped.
                        addImage(list.get(i).getPath());
                    }
                } else {
                    // A result with no photos shows a toast instead.
                    Toast.makeText(getActivity(), getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
