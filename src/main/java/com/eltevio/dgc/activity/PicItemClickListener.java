/*
 * Routes taps in PublishDynamicActivity2's picture grid. The add tile opens the photo chooser with
 * a null argument; any other tile opens the preview at its url, along with all selected paths and
 * their size map.
 */
package com.eltevio.dgc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.DynamicPicListEntity;

/**
 * 图片格子点击：“添加”格打开图片选择，图片格打开大图预览
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

    final PublishDynamicActivity2 activity;

    PicItemClickListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes picEntities directly, so the adapter must show that list in the same
        // order.
        DynamicPicListEntity entity = activity.picEntities.get(position);
        if (entity.isAddPicIcon) {
            activity.openPhotoChooser(null);
        } else {
            activity.openPhotoPreview(entity.url, activity.selectedPaths, activity.imageSizeMap);
        }
    }
}
