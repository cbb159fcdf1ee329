/*
 * Handles the publish tap for PublishDynamicActivity2, guarded by enableFlag. A tap while the flag
 * is false does nothing, text or pictures are required, and the flag is cleared just before
 * publishDynamic.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 发动态页“发布”：有文字或图片时发布，发布中不重复提交
 */
class PublishClickListener implements View.OnClickListener {

    final PublishDynamicActivity2 activity;

    PublishClickListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.enableFlag) {
            return;
        }
        // Uses the trimmed text of the focused editor, so a post of only spaces with no pictures
        // is refused with a toast.
        String text = activity.richEditView.getCurFousEditText().getText().toString().trim();
        if (TextUtils.isEmpty(text) && activity.selectedPaths.isEmpty()) {
            activity.showToast("请输入动态内容或添加图片");
            return;
        }
        // PublishCallback allows publishing again unless the dynamic was published.
        activity.enableFlag = false;
        activity.publishDynamic();
    }
}
