/*
 * Handles the publish tap for PublishDynamicActivity. It returns at once while isPublishable is
 * false, requires text or at least one picture, then clears isPublishable before calling
 * publishDynamic.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 发动态页“发布”：有文字或图片时发布，发布中不重复提交
 */
class PublishButtonClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;

    PublishButtonClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPublishable) {
            return;
        }
        // Only the focused editor's text is checked, and it is trimmed, so whitespace alone does
        // not count.
        String text = activity.richEditView.getCurFousEditText().getText().toString().trim();
        if (TextUtils.isEmpty(text) && activity.selectedPaths.isEmpty()) {
            activity.showToast("请输入动态内容或添加图片");
            return;
        }
        // PublishDynamicSubscriber allows publishing again unless the dynamic was published.
        activity.isPublishable = false;
        activity.publishDynamic();
    }
}
