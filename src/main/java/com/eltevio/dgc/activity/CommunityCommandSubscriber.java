/*
 * Fills the invite-code screen. After the loading dialog closes, a failed or empty reply shows a
 * message, and a good reply spreads the invite text over three lines.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.InvitePWApi;

import rx.Subscriber;

/**
 * 社区口令加载结果：口令按行填入三行文字
 */
class CommunityCommandSubscriber extends Subscriber<InvitePWApi> {

    final CommunityCommandActivity activity;

    CommunityCommandSubscriber(CommunityCommandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("口令加载失败，请稍后重试");
    }

    @Override
    public void onNext(InvitePWApi result) {
        activity.loadingDialog.dismiss();
        if (result == null || !result.isRet() || result.invite_text == null) {
            activity.showToast(result != null && result.msg != null ? result.msg : "口令加载失败");
            return;
        }
        // copyCommand joins the three lines with "\n" again.
        String[] lines = result.invite_text.split("\n", 3);
        // The split limit of 3 keeps any further line breaks in the last part: "a\nb\nc\nd" gives
        // "a", "b" and "c\nd". A text with no break fills only the first line and blanks the other
        // two.
        activity.line1TextView.setText(lines[0]);
        activity.line2TextView.setText(lines.length > 1 ? lines[1] : "");
        activity.line3TextView.setText(lines.length > 2 ? lines[2] : "");
    }
}
