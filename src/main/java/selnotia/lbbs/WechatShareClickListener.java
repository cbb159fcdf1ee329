/*
 * Shares the post to WeChat friends by passing the WeChat platform name to the common share
 * routine with false.
 */
package selnotia.lbbs;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享到微信好友
 */
class WechatShareClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    WechatShareClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostShareUrlSubscriber.share(activity, Wechat.NAME, false);
    }
}
