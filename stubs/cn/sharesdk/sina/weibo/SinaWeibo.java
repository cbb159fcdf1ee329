package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (the SDK is not served here): only the platform's name.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
