/*
 * All of the work happens around one activity result. initData, which
 * BaseFragmentActivity.onCreate calls, launches the image chooser. onActivityResult decodes the
 * chosen picture and passes a found code to the handler, or shows a toast. The activity finishes
 * whatever the result was.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.scan.ImageLongPressListener;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * QR scanner. There is no camera here: it asks for a picture (ACTION_GET_CONTENT), decodes the QR
 * code in it with ZXing and hands the text on as a long-pressed QR image would be.
 */
public class ZXingScannerActivity extends BaseFragmentActivity {

    /**
     * Matched in onActivityResult, so that only the chooser's result is decoded.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void initData() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(Intent.createChooser(pick, "选择二维码图片"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing Uri skips decoding but still
        // reaches finish().
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = loadBitmap(data.getData());
            ImageLongPressListener handler = new ImageLongPressListener(null, this, 0);
            Result result = null;
            if (bitmap != null) {
                Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                // Tells ZXing to read the code's text as UTF-8.
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                result = handler.decodeQrCode(bitmap, hints);
            }
            if (result != null) {
                handler.handleResult(result);
            } else {
                showToast("未识别到二维码");
            }
        }
        // Runs for every result, including a cancel or a failed decode, so the screen never stays
        // open.
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        // Try-with-resources closes the stream. Any exception, or an image that cannot be decoded,
        // gives null, which leads to the "no QR code" toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
