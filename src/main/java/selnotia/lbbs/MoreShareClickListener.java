/*
 * Shares the open post with no platform and isDialog set to true, so once the link is fetched the
 * share panel opens.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 更多分享：不指定平台，弹出分享面板
 */
class MoreShareClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    MoreShareClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostShareUrlSubscriber.share(activity, null, true);
    }
}
