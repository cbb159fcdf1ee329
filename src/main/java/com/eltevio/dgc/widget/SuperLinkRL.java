/*
 * Wraps one X5 web view that renders a block of HTML at full width. Each new instance adds its web
 * view to a shared static list, so outside code can reach every one created.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-link ("hlink") block of a post, shown in an X5 web view. Every such web view is kept in
 * webViews so the post screen can pause, resume and release them.
 */
public class SuperLinkRL extends RelativeLayout {
    public static List<WebView> webViews = new ArrayList<>();
    private final WebView webView;

    public SuperLinkRL(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webViews.add(webView);
    }

    public void loadHtml(String html) {
        // Base URL and history URL are both null, and the HTML is passed as a UTF-8 text/html
        // string.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
