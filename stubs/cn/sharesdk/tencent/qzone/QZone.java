package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (the SDK is not served here): only the platform's name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
