/*
 * Shares the post to QQ friends by passing the QQ platform name to the common share routine with
 * false, as every single-platform share here does.
 */
package selnotia.lbbs;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

/**
 * 分享到QQ好友
 */
class QqShareClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    QqShareClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostShareUrlSubscriber.share(activity, QQ.NAME, false);
    }
}
