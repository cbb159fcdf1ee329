/*
 * Holds app-wide state in static fields. onCreate stores the application instance and reads the
 * theme colour from resources, so getInstance returns null and the colour fields read null or 0
 * until onCreate has run.
 */
package com.eltevio.dgc;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import selnotia.coupon.R;

/**
 * 应用入口：保存全局 Context、主题色和帖子页状态。
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    /** 主题色（标记、下拉刷新、按钮底色）。 */
    public static int themeColor;

    /** 下拉刷新圈的颜色。 */
    public static int[] themeColors;

    /** 帖子详情页的状态，进入页面时置 0。 */
    public static int pageState;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        themeColor = ContextCompat.getColor(this, R.color.oc_theme_color);
        // This is a one-element array because the pull-to-refresh spinner takes a list of colours.
        themeColors = new int[]{themeColor};
    }

    public static MainApplication getInstance() {
        return instance;
    }
}
