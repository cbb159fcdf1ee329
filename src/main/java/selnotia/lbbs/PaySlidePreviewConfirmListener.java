/*
 * Positive button of the warning shown when a paid post's content has no image but is being set as
 * a slide. It closes the warning, shows the posting dialog and sends the slide request. Both true
 * arguments mark the request as already confirmed, so the image check that raised this dialog does
 * not run again.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

import selnotia.coupon.R;

/**
 * 付费帖内容没有图片时仍设为幻灯片：确认后直接提交（不再做图片检查，否则会再次弹出本提示）
 */
class PaySlidePreviewConfirmListener implements DialogInterface.OnClickListener {

    final LbbsPostViewActivity activity;

    PaySlidePreviewConfirmListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.postingDialog.showLoading(activity.getString(R.string.loading_now));
        activity.requestSlidePost(true, new SlidePostCallback(activity, true));
    }
}
