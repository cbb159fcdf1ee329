/*
 * Receives the community icon that Glide has decoded at the given width and height. It shows the
 * icon at once, then writes it to path as a full-quality JPEG and records that path on the edit
 * screen.
 */
package com.eltevio.dgc.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 社区图标下载目标：保存为本地jpg，记下路径并显示
 */
class IconLoadTarget extends SimpleTarget<Bitmap> {

    final EditCommunityInfoActivity activity;
    final String path;
    final Context context;

    IconLoadTarget(EditCommunityInfoActivity activity, int width, int height, String path, Context context) {
        super(width, height);
        this.activity = activity;
        this.path = path;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        activity.appIconView.setImageBitmap(bitmap);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // This line is reached only if opening, compressing and flushing threw no IOException,
            // so a failed open or flush leaves the earlier logoPath in place.
            activity.logoPath = path;
        } catch (IOException e) {
            // The icon is still shown; only the local copy is missing.
        } finally {
            // The stream is closed in finally, so the file handle is released whether or not the
            // write failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
