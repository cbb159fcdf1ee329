/*
 * Reports upload results to one of two screens, chosen by the constructor that built it; the other
 * screen's field stays null. For EditCommunityInfoActivity, a successful icon upload records the
 * URL and local path, previews the file and starts the save, and the save's callback closes the
 * dialog. For PublishDynamicActivity2, every finished upload, whether it succeeded or failed, adds
 * to the activity's finishedCount. The loading dialog closes once that count reaches the batch
 * size kept here.
 */
package com.eltevio.dgc.activity;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.callback.UploadPicCallback;

/**
 * 图片上传回调，两个页面共用：编辑社区信息页上传新图标后保存社区信息；发动态页把上传好的图片加进图片格子，一批传完后关闭加载框
 */
class UploadCallback implements UploadPicCallback {

    final EditCommunityInfoActivity infoActivity;
    final PublishDynamicActivity2 publishActivity;
    /** Size of the publish screen's upload batch; 0 for the icon upload. */
    final int size;

    UploadCallback(EditCommunityInfoActivity activity) {
        this.infoActivity = activity;
        this.publishActivity = null;
        this.size = 0;
    }

    UploadCallback(PublishDynamicActivity2 activity, int size) {
        this.infoActivity = null;
        this.publishActivity = activity;
        this.size = size;
    }

    @Override
    public void onUploadPercent(String percent) {
    }

    @Override
    public void onUploadSuccess(String url, String filePath) {
        // infoActivity is non-null only when built for the icon upload, and that branch returns
        // before any batch counting.
        if (infoActivity != null) {
            infoActivity.communityInfo.setApp_logo(url);
            infoActivity.appIconView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            infoActivity.logoPath = filePath;
            // SaveInfoCallback closes the loading dialog.
            infoActivity.saveCommunityInfo();
            return;
        }
        PublishDynamicActivity2 activity = publishActivity;
        // selectedPaths is sent as the image ids; openPhotoPreview reads the sizes back.
        activity.selectedPaths.add(url);
        activity.uploadedPaths.add(filePath);
        // Only the image bounds are decoded. Width and height are stored as strings under the url
        // with a "w" or "h" prefix, so a 1080x1920 picture at url u stores "wu"→"1080" and
        // "hu"→"1920".
        BitmapFactory.Options bounds = activity.decodeImageBounds(filePath);
        activity.imageSizeMap.put("w" + url, "" + bounds.outWidth);
        activity.imageSizeMap.put("h" + url, "" + bounds.outHeight);
        DynamicPicListEntity entity = new DynamicPicListEntity();
        entity.url = url;
        entity.path = filePath;
        // The add tile stays last, and goes once nine pictures are chosen.
        activity.picEntities.remove(activity.addPicEntity);
        activity.picEntities.add(entity);
        if (activity.selectedPaths.size() < 9) {
            activity.picEntities.add(activity.addPicEntity);
        }
        activity.picAdapter.notifyDataSetChanged();
        // Any single successful upload enables publishing, even if other uploads in the batch
        // fail.
        activity.publishButton.setEnabled(true);
        onOneFinished();
    }

    @Override
    public void onUploadFailed(String filePath, String message) {
        if (infoActivity != null) {
            infoActivity.loadingDialog.dismiss();
            Toast.makeText(infoActivity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(publishActivity, message, Toast.LENGTH_SHORT).show();
        // A failure still counts toward the batch, so the dialog closes even when some uploads
        // fail.
        onOneFinished();
    }

    /**
     * finishedCount lives on the activity and goes back to 0 when a batch completes. For example,
     * with size 3 and one failure the count runs 1, 2, 3, then the dialog is dismissed and the
     * count resets. The test uses >=, so a size of 0 closes the dialog on the first result.
     */
    private void onOneFinished() {
        publishActivity.finishedCount++;
        if (publishActivity.finishedCount >= size) {
            publishActivity.finishedCount = 0;
            publishActivity.loadingDialog.dismiss();
        }
    }
}
