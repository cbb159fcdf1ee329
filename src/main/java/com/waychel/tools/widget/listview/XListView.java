/*
 * A ListView with one clickable text row as the header and one as the footer, both inflated from
 * the same layout and hidden until enabled. Tapping the header sets it to a busy text and calls
 * onRefresh; tapping the footer does the same with onLoadMore. The caller must then call
 * stopRefresh or stopLoadMore to bring back the idle text, since nothing else restores it.
 */
package com.waychel.tools.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * List with a refresh row above and a "load more" row below, each shown only when enabled.
 */
public class XListView extends ListView implements View.OnClickListener {
    private final TextView headerText;
    private final TextView footerText;
    private IXListViewListener listener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_xlistview_row, this, false);
        headerText.setText("点击刷新");
        footerText = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_xlistview_row, this, false);
        footerText.setText("点击加载更多");
        headerText.setOnClickListener(this);
        footerText.setOnClickListener(this);
        // Added as not selectable, so the list's item selection ignores these rows and only this
        // class's own click listener handles their taps.
        addHeaderView(headerText, null, false);
        addFooterView(footerText, null, false);
        // Hidden only after being added, so the rows keep their place in the list and appear when
        // enabled.
        headerText.setVisibility(GONE);
        footerText.setVisibility(GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        headerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only resets the label; visibility is left as setPullRefreshEnable set it.
     */
    public void stopRefresh() {
        headerText.setText("点击刷新");
    }

    public void stopLoadMore() {
        footerText.setText("点击加载更多");
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap changes nothing, not even the text.
        if (listener == null) {
            return;
        }
        if (v == headerText) {
            headerText.setText("刷新中…");
            listener.onRefresh();
        } else {
            footerText.setText("加载中…");
            listener.onLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
