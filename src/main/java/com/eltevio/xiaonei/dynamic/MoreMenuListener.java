/*
 * Sends taps on the detail page's "more" popup to the activity by comparing the tapped label with
 * the names array.
 */
package com.eltevio.xiaonei.dynamic;

import selnotia.widget.PostMenuPopup;

/**
 * 动态详情“更多”菜单：names[0] 删除动态，names[1] 刷新
 */
class MoreMenuListener implements PostMenuPopup.OnMenuItemClickListener {

    final DynamicDetailInfoActivity activity;
    final String[] names;

    MoreMenuListener(DynamicDetailInfoActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onMenuItemClick(String label) {
        // Labels are matched by string equality, so names needs at least two entries. A label that
        // matches neither entry is ignored.
        if (names[0].equals(label)) {
            activity.showDeleteDialog();
        } else if (names[1].equals(label)) {
            activity.onRefresh();
        }
    }
}
