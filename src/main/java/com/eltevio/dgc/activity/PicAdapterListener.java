/*
 * Handles picture deletion in PublishDynamicActivity2's grid. A delete on the add tile is ignored.
 * Otherwise the picture leaves the grid, both path lists and both size keys, the shared
 * addPicEntity moves back to the end, and the grid redraws. Publish stays enabled only if text or
 * pictures remain.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.xiaonei.dynamic.PicListAdapter;

/**
 * 删除一张已上传的图片：从列表、待发送的图片和尺寸中一并去掉，“添加”格留在最后
 */
class PicAdapterListener implements PicListAdapter.PicListener {

    final PublishDynamicActivity2 activity;

    PicAdapterListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPicDelete(int position) {
        DynamicPicListEntity entity = activity.picEntities.get(position);
        if (entity.isAddPicIcon) {
            return;
        }
        activity.picEntities.remove(position);
        activity.selectedPaths.remove(entity.url);
        activity.uploadedPaths.remove(entity.path);
        // Sizes are keyed "w"+url and "h"+url, so both keys must go along with the url.
        activity.imageSizeMap.remove("w" + entity.url);
        activity.imageSizeMap.remove("h" + entity.url);
        // Removing and then re-adding the same addPicEntity puts it last, and also restores it if
        // it was absent.
        activity.picEntities.remove(activity.addPicEntity);
        activity.picEntities.add(activity.addPicEntity);
        activity.picAdapter.notifyDataSetChanged();
        String text = activity.richEditView.getCurFousEditText().getText().toString().trim();
        activity.publishButton.setEnabled(!TextUtils.isEmpty(text) || !activity.selectedPaths.isEmpty());
    }
}
