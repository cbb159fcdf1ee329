package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (the SDK is not served here): only the platform's name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
