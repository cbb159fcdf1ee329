/*
 * A platform WebView subclass with only the layout-inflation constructor, so it can be declared in
 * XML; it adds no behaviour.
 */
package com.eltevio.superlink;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view.
 */
public class AWebView extends WebView {

    public AWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
