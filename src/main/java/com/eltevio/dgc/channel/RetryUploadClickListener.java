/*
 * Click handler that restarts one failed image upload, looking up the presenter and image view by
 * file path in the fragment's maps.
 */
package com.eltevio.dgc.channel;

import android.view.View;

import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;

import selnotia.util.Md5Util;

/**
 * 上传失败的图片：点击重新上传
 */
class RetryUploadClickListener implements View.OnClickListener {

    final FileUploadCallback callback;
    final String filePath;

    RetryUploadClickListener(FileUploadCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        UploadPicPresenter presenter = callback.fragment.uploadPresenters.get(filePath);
        // No presenter for this path means there is nothing to retry.
        if (presenter == null) {
            return;
        }
        RichImageView richImageView = callback.fragment.richImageViews.get(filePath);
        if (richImageView != null) {
            richImageView.setUploadPercent("0%");
            // Removing the listener keeps extra taps from starting duplicate uploads.
            richImageView.getUploadLayout().setOnClickListener(null);
        }
        // The key depends only on the path, so retries of the same file reuse it.
        presenter.upload(filePath, "post_" + Md5Util.md5(filePath).hashCode(), true, 0);
    }
}
