/*
 * Receives the result of one photo upload on the verification form. On success it stores the
 * uploaded image's URL in the image-page slot that was chosen before the upload began.
 */
package com.eltevio.dgc.activity;

import android.widget.Toast;

import com.eltevio.dgc.mvp.callback.UploadPicCallback;

/**
 * 加V申请图片上传回调：上传好的图片交给图片页当前选择的位置
 */
class ApplyUploadCallback implements UploadPicCallback {

    final ApplyForVActivity activity;

    ApplyUploadCallback(ApplyForVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadPercent(String percent) {
    }

    /**
     * pendingPhotoIndex is read when the reply arrives, so it must still name the slot this upload
     * was started for.
     */
    @Override
    public void onUploadSuccess(String url, String filePath) {
        activity.loadingDialog.dismiss();
        // getImageIds() later returns these ids in slot order.
        activity.imageFragment.setImageId(activity.pendingPhotoIndex, url);
    }

    @Override
    public void onUploadFailed(String filePath, String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
