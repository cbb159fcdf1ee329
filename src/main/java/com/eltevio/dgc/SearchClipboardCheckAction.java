/*
 * Runs the clipboard invite-code check on the search screen when a delayed worker fires after the
 * screen resumes.
 */
package com.eltevio.dgc;

import rx.functions.Action0;

/**
 * 页面恢复后延时执行：检查剪切板中的邀请口令
 */
class SearchClipboardCheckAction implements Action0 {

    final HopeActivity activity;

    SearchClipboardCheckAction(HopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // The worker is never unsubscribed, so the screen may already be closing.
        if (activity.isFinishing()) {
            return;
        }
        // The activity is both the receiver and the argument here.
        activity.checkClipboard(activity);
    }
}
