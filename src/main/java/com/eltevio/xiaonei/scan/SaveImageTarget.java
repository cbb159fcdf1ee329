/*
 * Receives a bitmap from a Glide load and writes it as a JPEG to the path in fileName. It creates
 * any missing parent directories, asks GalleryUtil to scan the file and shows a success toast. Any
 * exception while writing, or a failed load, ends in a failure toast instead, and the exception is
 * logged.
 */
package com.eltevio.xiaonei.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.waychel.tools.util.GalleryUtil;
import com.waychel.tools.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

import selnotia.coupon.R;

/**
 * 图片加载完成后以 JPEG 写入 fileName，并通知相册
 */
class SaveImageTarget extends SimpleTarget<Bitmap> {

    final ImageLongPressListener owner;
    final String fileName;
    final Context context;

    /**
     * width and height go to SimpleTarget and set the size Glide delivers the bitmap at.
     */
    SaveImageTarget(ImageLongPressListener owner, int width, int height, String fileName, Context context) {
        super(width, height);
        this.owner = owner;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        try {
            File file = new File(fileName);
            File dir = file.getParentFile();
            // The result of mkdirs is not checked. If the directory is still missing, the
            // FileOutputStream constructor throws and the catch shows the failure toast.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            // close runs in finally, so the file is released even when compress throws; that
            // exception still reaches the outer catch.
            try {
                // Quality 100 is JPEG's highest setting. JPEG has no alpha channel, so any
                // transparency in the bitmap is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // The scan runs only after the stream is closed, so the gallery sees the complete
            // file.
            GalleryUtil.scanFile(context, fileName);
            Toast.makeText(context, context.getString(R.string.xn_save_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.error("save image failed", e);
            Toast.makeText(context, context.getString(R.string.xn_save_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        Toast.makeText(context, context.getString(R.string.xn_save_failed), Toast.LENGTH_SHORT).show();
    }
}
