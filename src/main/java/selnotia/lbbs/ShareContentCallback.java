/*
 * Per-platform share customization hook whose onShare has an empty body, so the share parameters
 * go out unchanged for every platform.
 */
package selnotia.lbbs;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享前按平台调整内容的回调；帖子的分享内容各平台相同，不作改动
 */
class ShareContentCallback implements ShareContentCustomizeCallback {

    final LbbsPostViewActivity activity;

    ShareContentCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
    }
}
