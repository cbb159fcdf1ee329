/*
 * Clips the drawing to a rounded rectangle the size of the view, with 8 dp corners, before
 * ImageView draws the image.
 */
package com.waychel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 8 dp to pixels at the screen density; at a density of 2.0 the radius is 16 px.
        float radius = getResources().getDisplayMetrics().density * 8;
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is reset on every draw so it holds only the current size and no shapes from
        // earlier draws.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw, or the image would draw with square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
