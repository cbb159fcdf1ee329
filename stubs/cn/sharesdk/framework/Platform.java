package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the SDK is not served here): a share
 * target known by its name, with the share type constant and the text and link of one share.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    /**
     * Built directly from a name here, whereas ShareSDK's Platform is abstract and obtained
     * through ShareSDK.getPlatform.
     */
    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Text and link of one share, handed to a ShareContentCustomizeCallback before it goes out. */
    public static class ShareParams {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
