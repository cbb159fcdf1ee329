/*
 * Hosts a WebView built in code, with JavaScript enabled and a plain WebViewClient, inside the
 * fl_web container. initData relies on initViews having already created webView, because it loads
 * the page into it. The on-screen back control and the system back key both step back through the
 * page history before the screen closes.
 */
package com.eltevio.dgc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import selnotia.coupon.R;

/**
 * In-app web page: loads "load_url" from the "data" Bundle extra. Started with no page to load
 * (only "to_uid"), it closes.
 */
public class MoreInfoWebViewActivity extends BaseFragmentActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_more_info_web);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        // Created in code rather than inflated, then added to fl_web so that it fills the
        // container in both directions.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.fl_web)).addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        Bundle data = getIntent().getBundleExtra("data");
        String url = data == null ? null : data.getString("load_url");
        // A missing Bundle and a missing or empty load_url are handled the same way: the screen
        // finishes before anything loads.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The on-screen back control follows the same history rule as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
