package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (the SDK is not served here): only the platform's name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
