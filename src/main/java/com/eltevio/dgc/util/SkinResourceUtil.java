/*
 * Looks up colour and drawable resources by name at run time through the application context, so
 * callers can pick skin resources from plain strings.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.eltevio.dgc.MainApplication;

/**
 * 皮肤资源：按名字取应用里的颜色和图片。
 */
public class SkinResourceUtil {

    public static int getColor(String resName) {
        Context context = MainApplication.getInstance();
        // getIdentifier returns 0 for an unknown name, and ContextCompat then throws
        // Resources.NotFoundException; the same holds for getDrawable.
        return ContextCompat.getColor(context, context.getResources().getIdentifier(resName, "color", context.getPackageName()));
    }

    public static Drawable getDrawable(String resName) {
        Context context = MainApplication.getInstance();
        return ContextCompat.getDrawable(context, context.getResources().getIdentifier(resName, "drawable", context.getPackageName()));
    }
}
