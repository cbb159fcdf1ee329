/*
 * Shares the open post to WeChat Moments: PostShareUrlSubscriber.share first fetches the share
 * link, then shares to that platform without the picker.
 */
package selnotia.lbbs;

import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享到微信朋友圈
 */
class MomentsShareClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    MomentsShareClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostShareUrlSubscriber.share(activity, WechatMoments.NAME, false);
    }
}
