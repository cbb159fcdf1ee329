/*
 * List footer with a progress view and a status text. showLoading and hideLoading switch between
 * the loading and tap-to-load states; the caller decides when.
 */
package selnotia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * List footer: "loading" while a page loads, otherwise "tap to load more".
 */
public class LoadingStatusLayout extends LinearLayout {
    private final View progress;
    private final TextView statusText;

    public LoadingStatusLayout(Context context) {
        super(context);
        // Attaching the inflated layout to this LinearLayout makes its views children here, which
        // the two lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_status, this, true);
        progress = findViewById(R.id.pb_loading_status);
        statusText = (TextView) findViewById(R.id.tv_loading_status);
    }

    public void showLoading() {
        // Only the progress view changes visibility; the text view always stays visible and only
        // changes text.
        progress.setVisibility(VISIBLE);
        statusText.setText("加载中…");
    }

    public void hideLoading() {
        progress.setVisibility(GONE);
        statusText.setText("点击加载更多");
    }
}
