/*
 * Builds one OnekeyShare request from the given pieces and shows it. Optional values are set only
 * when non-null, so a null leaves the library's default in place.
 */
package com.eltevio.dgc.util.share;

import android.app.Activity;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 一键分享：把标题、链接、文字、图片分享到指定平台（Wechat / WechatMoments / QQ 的 NAME）。
 */
public class ShareUtil {

    /**
     * @param imageUrl   图片地址，可为 null
     * @param platform   平台名，null 时由用户选择
     * @param silent     true 时不显示编辑页直接分享
     * @param disableSSO true 时授权不使用客户端 SSO
     * @param callback   分享结果回调，null 时用 ShareCallback 提示
     * @param customizer 按平台修改分享内容，可为 null
     * @param imagePath  本地图片路径，可为 null
     */
    public static void share(Activity activity, String title, String url, String text, String imageUrl,
                             String platform, boolean silent, boolean disableSSO,
                             PlatformActionListener callback, ShareContentCustomizeCallback customizer,
                             String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        // Silent mode is set first; with a fixed platform and silent true, the share goes out
        // without the editing page.
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        if (disableSSO) {
            oks.disableSSOWhenAuthorize();
        }
        oks.setTitle(title);
        // The same url serves as both the title link and the content link.
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setUrl(url);
        if (imageUrl != null) {
            oks.setImageUrl(imageUrl);
        }
        if (imagePath != null) {
            oks.setImagePath(imagePath);
        }
        // When no callback is given, results appear as toasts through ShareCallback on the same
        // activity.
        oks.setCallback(callback != null ? callback : new ShareCallback(activity));
        if (customizer != null) {
            oks.setShareContentCustomizeCallback(customizer);
        }
        // show must come last, after every option has been set on the request.
        oks.show(activity);
    }
}
