/*
 * Receives the events of one image upload for a single local path and shows them on the matching
 * RichImageView found in the fragment's path-keyed maps. Progress text goes to the view. Success
 * sets the remote URL, clears the upload layout's click listener and drops the path from both
 * maps. Failure shows the message and turns the upload layout into a retry control.
 */
package com.eltevio.dgc.channel;

import android.widget.Toast;

import com.eltevio.dgc.mvp.callback.UploadPicCallback;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;

import selnotia.coupon.R;

/**
 * 图片上传回调
 */
class FileUploadCallback implements UploadPicCallback {
    final FilePostFragment fragment;
    final String filePath;

    FileUploadCallback(FilePostFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onUploadPercent(String percent) {
        // Looks up by the path given at construction; if no view is registered for it, nothing is
        // shown.
        RichImageView richImageView = fragment.richImageViews.get(filePath);
        if (richImageView != null) {
            richImageView.setUploadPercent(percent);
        }
    }

    @Override
    public void onUploadSuccess(String url, String filePath) {
        // This lookup uses the path passed in by the caller, not the field.
        RichImageView richImageView = fragment.richImageViews.get(filePath);
        if (richImageView != null) {
            richImageView.setImageUrl(false, url);
            richImageView.getUploadLayout().setOnClickListener(null);
            fragment.richImageViews.remove(filePath);
            fragment.uploadPresenters.remove(filePath);
        }
    }

    @Override
    public void onUploadFailed(String filePath, String message) {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        RichImageView richImageView = fragment.richImageViews.get(filePath);
        if (richImageView != null) {
            richImageView.setUploadPercent(fragment.getResources().getString(R.string.xn_upload_file_and_retry));
            // Both map entries stay after a failure so the retry listener, built from this
            // callback and the path, can find them.
            richImageView.getUploadLayout().setOnClickListener(new RetryUploadClickListener(this, filePath));
        }
    }
}
