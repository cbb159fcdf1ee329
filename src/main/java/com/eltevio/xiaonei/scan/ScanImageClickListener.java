/*
 * Handles the scan button of the scan/save dialog. It dismisses the dialog, loads the binder's
 * image url through Glide as a bitmap, and passes the bitmap with a UTF-8 hint to the owner's
 * decodeQrCode. A decoded Result goes to owner.handleResult. A missing url, an unreadable code or
 * a failed load each end in a toast instead.
 */
package com.eltevio.xiaonei.scan;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Hashtable;

/**
 * 扫描/保存对话框“识别二维码”：加载图片并识别，识别出的内容交给 handleResult
 */
class ScanImageClickListener implements View.OnClickListener {

    final ImageDialogListener binder;
    final AuthPhoneDialog dialog;

    ScanImageClickListener(ImageDialogListener binder, AuthPhoneDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // owner is copied into a final local so the anonymous Glide target can still use it after
        // onClick has returned.
        final ImageLongPressListener owner = binder.owner;
        if (binder.imageUrl == null) {
            Toast.makeText(owner.context, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        Glide.with(owner.context).load(binder.imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The CHARACTER_SET hint tells ZXing to read the code's bytes as UTF-8 instead of
                // guessing their encoding.
                Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                Result result = owner.decodeQrCode(bitmap, hints);
                // A null result means no QR code was found in the bitmap; it gets the same toast
                // as a missing url.
                if (result != null) {
                    owner.handleResult(result);
                } else {
                    Toast.makeText(owner.context, "未识别到二维码", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                Toast.makeText(owner.context, "图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
