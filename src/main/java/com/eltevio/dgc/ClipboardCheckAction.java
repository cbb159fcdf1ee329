/*
 * Rx action scheduled after the screen resumes, which runs the clipboard check on the
 * HopeMainActivity it was built with.
 */
package com.eltevio.dgc;

import rx.functions.Action0;

/**
 * 页面恢复后延时执行：检查剪切板中的邀请口令
 */
class ClipboardCheckAction implements Action0 {

    /**
     * Strong reference, held for as long as the scheduled action is kept.
     */
    final HopeMainActivity activity;

    ClipboardCheckAction(HopeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // The worker is never unsubscribed, so the screen may already be closing.
        if (activity.isFinishing()) {
            return;
        }
        // The activity is passed both as the receiver and as the argument.
        activity.checkClipboard(activity);
    }
}
