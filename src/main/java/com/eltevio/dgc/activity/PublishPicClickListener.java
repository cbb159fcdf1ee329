/*
 * Routes picture-grid taps in PublishDynamicActivity. The add tile calls openPhotoSelector with
 * null; a picture tile calls openPreview with its url, every selected path and the size map.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.adapter.DynamicPicAdapter;
import com.eltevio.dgc.entity.DynamicPicListEntity;

/**
 * 图片格子点击：“添加”格打开图片选择，图片格打开大图预览
 */
class PublishPicClickListener implements DynamicPicAdapter.OnItemClickListener {

    final PublishDynamicActivity activity;

    PublishPicClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position must index dynamicPicList in the same order the adapter shows it.
        DynamicPicListEntity entity = activity.dynamicPicList.get(position);
        if (entity.isAddPicIcon) {
            activity.openPhotoSelector(null);
        } else {
            activity.openPreview(entity.url, activity.selectedPaths, activity.imageSizes);
        }
    }
}
