/*
 * Tints a mutated, wrapped copy so other users of the same drawable resource keep their colour;
 * callers must use the returned drawable, not the argument.
 */
package com.eltevio.dgc.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 图标着色。
 */
public class DrawableUtil {

    public static Drawable tint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
