/*
 * Per-platform share hook for a dynamic. onShare leaves the share params as they are, so every
 * platform receives the same content.
 */
package com.eltevio.xiaonei.dynamic;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享前按平台调整内容的回调；动态的分享内容各平台相同，不作改动
 */
class ShareContentCustomizer implements ShareContentCustomizeCallback {

    final DynamicDetailInfoActivity activity;

    ShareContentCustomizer(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
    }
}
