/*
 * Switches status bar text or icons to dark through vendor-specific window fields reached by
 * reflection, and sets the status bar colour on API 21 and up. Each vendor method catches every
 * exception and returns false when the class, field or method it needs is absent. A caller can
 * therefore try one after the other and fall back when both return false.
 */
package com.eltevio.dgc.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：在小米（MIUI）、魅族（Flyme）系统上把状态栏文字和图标设为深色，以及设置状态栏颜色。
 * 不是对应系统时返回 false。
 */
public class StatusBarUtil {

    /** MIUI：通过窗口的 extraFlags 设置深色状态栏文字。成功返回 true。 */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: passing the flag sets the bit, and passing 0
            // with the same mask clears it.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme：通过 WindowManager.LayoutParams 的 meizuFlags 设置深色状态栏图标。成功返回 true。 */
    public static boolean setFlymeStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Only the dark-icon bit changes and the other bits of the word are kept; value 0b100
            // with bit 0b1 becomes 0b101 when dark, and 0b101 returns to 0b100 when not dark.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // Changes to the copied LayoutParams take effect only once they are written back to
            // the window.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 设置状态栏颜色（Lollipop 及以上）。 */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar backgrounds enabled, otherwise
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
