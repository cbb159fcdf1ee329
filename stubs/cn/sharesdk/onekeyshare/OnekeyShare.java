package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the SDK is not served here): it
 * collects a share, and show() lets the customize callback adjust it, keeps it in
 * {@link #lastShare} / {@link #lastPlatform} for a test to read, and reports it done to the callback.
 */
public class OnekeyShare {
    /** Action code reported to the callback for a share. */
    public static final int ACTION_SHARE = 9;

    /** The last share that show() sent out, and the platform it went to (name null = no platform chosen). */
    public static Platform.ShareParams lastShare;
    public static Platform lastPlatform;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setSilent(boolean silent) {
        // No share editor here: silent or not, the share goes out as built.
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        // No client authorization here.
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setShareType(int shareType) {
        params.setShareType(shareType);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setVenueName(String venueName) {
        // Location sharing is not kept by the stand-in.
    }

    public void setVenueDescription(String venueDescription) {
        // Location sharing is not kept by the stand-in.
    }

    public void setLatitude(float latitude) {
        // Location sharing is not kept by the stand-in.
    }

    public void setLongitude(float longitude) {
        // Location sharing is not kept by the stand-in.
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(Context context) {
        Platform target = new Platform(platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        lastPlatform = target;
        lastShare = params;
        if (callback != null) {
            callback.onComplete(target, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
