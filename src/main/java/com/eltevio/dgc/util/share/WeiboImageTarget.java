/*
 * Glide target that turns the loaded picture into a JPEG in the cache directory, attaches its path
 * to a prepared OnekeyShare and then shows the share. The share is shown on every outcome. After a
 * write failure it goes out without the image path, and a failed load shows it directly.
 */
package com.eltevio.dgc.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.waychel.tools.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 微博分享：图片加载完后存成文件附到分享上，再打开分享；加载失败也照常分享
 */
public class WeiboImageTarget extends SimpleTarget<GlideDrawable> {

    final Activity activity;
    final OnekeyShare oks;

    public WeiboImageTarget(Activity activity, OnekeyShare oks) {
        this.activity = activity;
        this.oks = oks;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        try {
            // A fixed file name means each share overwrites the image from the previous one.
            File file = new File(activity.getCacheDir(), "share_image.jpg");
            Bitmap bitmap = toBitmap(resource);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG quality is 90 of 100; closing in finally releases the file even when
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            oks.setImagePath(file.getAbsolutePath());
        } catch (Exception e) {
            LogUtil.error("share image failed", e);
        }
        // Placed outside the try so the share opens whether or not the image was attached.
        oks.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        oks.show(activity);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // throwing on a zero or negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds must come before draw, otherwise the drawable paints into empty bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
