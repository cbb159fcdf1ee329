package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (the SDK is not served here): only the platform's name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
