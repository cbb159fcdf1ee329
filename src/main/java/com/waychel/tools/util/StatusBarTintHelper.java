/*
 * Tints the system bars on KitKat and later. It makes a bar translucent, then adds a full-width
 * View of that bar's height to the window's decor view: at the top for the status bar, at the
 * bottom for the navigation bar. The status bar view is created in the constructor, while the
 * navigation bar view is created only on the first call that enables it. Both views start GONE, so
 * nothing shows until a set...TintEnabled call makes them visible. Below KitKat both views stay
 * null and every setter does nothing.
 */
package com.waychel.tools.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏、导航栏着色：窗口设为半透明系统栏后，在其下方各铺一块着色的 View（KitKat 及以上生效）。
 */
public class StatusBarTintHelper {

    private final Activity activity;
    private View statusBarView;
    private View navigationBarView;
    /**
     * Last colour resolved by setTintResource, kept so a navigation bar view created later gets
     * the same colour; it is 0 before any setTintResource call.
     */
    private int tintColor;

    public StatusBarTintHelper(Activity activity) {
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Only the status bar is made translucent here; the navigation bar is left alone until
            // its tint is enabled.
            statusBarView = addBarView(window, "status_bar_height", Gravity.TOP);
        }
    }

    private View addBarView(Window window, String heightName, int gravity) {
        Resources res = activity.getResources();
        // The height comes from the platform's own dimen resource; if the lookup returns 0, the
        // bar view gets height 0.
        int id = res.getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        View view = new View(activity);
        view.setLayoutParams(params);
        // Hidden until the matching set...TintEnabled call shows it.
        view.setVisibility(View.GONE);
        ((ViewGroup) window.getDecorView()).addView(view);
        return view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarView != null) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Only the first enabling call adds the flag and the view; later calls just toggle
        // visibility.
        if (enabled && navigationBarView == null) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            navigationBarView = addBarView(window, "navigation_bar_height", Gravity.BOTTOM);
            navigationBarView.setBackgroundColor(tintColor);
        }
        if (navigationBarView != null) {
            navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** 状态栏与导航栏都涂成该颜色资源。 */
    public void setTintResource(int colorRes) {
        tintColor = ContextCompat.getColor(activity, colorRes);
        setStatusBarTintColor(tintColor);
        // Before the navigation bar view exists, only tintColor is updated, and the view picks it
        // up when it is created.
        if (navigationBarView != null) {
            navigationBarView.setBackgroundColor(tintColor);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }
}
