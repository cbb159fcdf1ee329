/*
 * Removes one uploaded picture from PublishDynamicActivity's grid and from every list that tracks
 * it, then repairs the add tile and the publish button. The add tile itself cannot be deleted.
 * selectedPaths and the size keys are matched by the entity's url, while uploadedPaths is matched
 * by its local path.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;

import com.eltevio.dgc.adapter.DynamicPicAdapter;
import com.eltevio.dgc.entity.DynamicPicListEntity;

/**
 * 删除一张已上传的图片：从列表、待发送的图片和尺寸中一并去掉，保留“添加”格
 */
class PublishPicDeleteListener implements DynamicPicAdapter.OnItemDeleteListener {

    final PublishDynamicActivity activity;

    PublishPicDeleteListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position) {
        DynamicPicListEntity entity = activity.dynamicPicList.get(position);
        if (entity.isAddPicIcon) {
            return;
        }
        activity.dynamicPicList.remove(position);
        activity.selectedPaths.remove(entity.url);
        activity.uploadedPaths.remove(entity.path);
        activity.imageSizes.remove("w" + entity.url);
        activity.imageSizes.remove("h" + entity.url);
        // At nine pictures PublishUploadPicListener drops the add tile, so it may be missing here.
        // For example, with nine pictures, deleting one leaves eight with no add tile until a new
        // one is appended.
        boolean hasAddTile = false;
        for (DynamicPicListEntity item : activity.dynamicPicList) {
            hasAddTile |= item.isAddPicIcon;
        }
        if (!hasAddTile) {
            DynamicPicListEntity addTile = new DynamicPicListEntity();
            addTile.isAddPicIcon = true;
            activity.dynamicPicList.add(addTile);
        }
        activity.picAdapter.notifyDataSetChanged();
        String text = activity.richEditView.getCurFousEditText().getText().toString().trim();
        // Publish stays enabled while any text or at least one picture remains.
        activity.publishView.setEnabled(!TextUtils.isEmpty(text) || !activity.selectedPaths.isEmpty());
    }
}
