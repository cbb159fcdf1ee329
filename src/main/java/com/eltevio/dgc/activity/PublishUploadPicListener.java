/*
 * Receives per-file upload results for PublishDynamicActivity. Each success records the remote url
 * and local path, measures the image, inserts a tile just before the add tile and enables publish;
 * each failure shows its message. Both outcomes count toward activity.count, which all listeners
 * of one batch share, and the last one resets it and closes the loading dialog.
 */
package com.eltevio.dgc.activity;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.callback.UploadPicCallback;

/**
 * 动态图片上传回调：上传好的图片加进图片格子（“添加”格之前），一批传完后关闭加载框
 */
class PublishUploadPicListener implements UploadPicCallback {

    final PublishDynamicActivity activity;
    /** Size of the batch this upload belongs to. */
    final int count;

    PublishUploadPicListener(PublishDynamicActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onUploadPercent(String percent) {
    }

    @Override
    public void onUploadSuccess(String url, String filePath) {
        // selectedPaths is sent as the image ids; openPreview reads the sizes back.
        activity.selectedPaths.add(url);
        activity.uploadedPaths.add(filePath);
        BitmapFactory.Options bounds = activity.decodeImageBounds(filePath);
        // Width and height are stored as strings under "w"+url and "h"+url, the same keys the
        // delete listener removes.
        activity.imageSizes.put("w" + url, "" + bounds.outWidth);
        activity.imageSizes.put("h" + url, "" + bounds.outHeight);
        DynamicPicListEntity entity = new DynamicPicListEntity();
        entity.url = url;
        entity.path = filePath;
        // The add tile is taken to be the last item; with an empty list, -1 is clamped to 0 so the
        // new tile still goes in.
        int addTileIndex = activity.dynamicPicList.size() - 1;
        activity.dynamicPicList.add(Math.max(0, addTileIndex), entity);
        if (activity.selectedPaths.size() >= 9) {
            // Nine pictures is the limit, so the add tile goes.
            activity.dynamicPicList.remove(activity.dynamicPicList.size() - 1);
        }
        activity.picAdapter.notifyDataSetChanged();
        // A successful upload means at least one picture exists, so publish is enabled without
        // looking at the text.
        activity.publishView.setEnabled(true);
        onOneFinished();
    }

    @Override
    public void onUploadFailed(String filePath, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        onOneFinished();
    }

    private void onOneFinished() {
        // For example, with count 3, two successes and one failure raise the shared counter to 3,
        // which resets it to 0 and dismisses the dialog.
        activity.count++;
        if (activity.count >= count) {
            activity.count = 0;
            activity.loadingDialog.dismiss();
        }
    }
}
