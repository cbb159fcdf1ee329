package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the SDK is not served here): it
 * collects a share's text and link (the other parts and the location are not kept), and show() lets
 * the customize callback adjust it, keeps it in {@link #lastShare} / {@link #lastPlatform} for a test
 * to read, and reports it done to the callback.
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

    /**
     * The title, image, comment, site and location setters ignore their arguments, while the real
     * OnekeyShare passes them into the share.
     */
    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setShareType(int shareType) {
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setVenueName(String venueName) {
    }

    public void setVenueDescription(String venueDescription) {
    }

    public void setLatitude(float latitude) {
    }

    public void setLongitude(float longitude) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    /**
     * Unlike the real OnekeyShare, which shows a share panel or shares through the platform's
     * client, nothing is sent, and onComplete is called at once with an empty map.
     */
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
