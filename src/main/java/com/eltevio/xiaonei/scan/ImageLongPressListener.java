/*
 * Handles a long press on an image by opening a dialog that offers to scan the image for a QR code
 * or save it to storage. Long-pressing builds the image URL and shows the dialog. The dialog's
 * listeners then call saveImage, or decodeQrCode followed by handleResult. A decoded text either
 * opens a web page through openUrl or is sent to the server, and ScanResultCallback takes over
 * from there. The context given at construction must be a FragmentActivity, because the dialog is
 * shown through its fragment manager.
 */
package com.eltevio.xiaonei.scan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.superlink.SuperLinkWebView;
import com.waychel.tools.util.LogUtil;

import selnotia.coupon.R;

import java.util.Hashtable;

public class ImageLongPressListener implements View.OnLongClickListener {
    private String imageId;
    private int mode;
    Context context;

    public ImageLongPressListener(String imageId, Context context, int mode) {
        this.imageId = imageId;
        this.context = context;
        this.mode = mode;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onLongClick(View view) {
        String url = null;
        // Only mode 1 builds a URL, a 700 by 700 image for imageId. Any other mode opens the
        // dialog with a null URL.
        if (1 == this.mode) {
            LogUtil.debug("---------------------  长按图片 ----------------------  图片的url ： " + ImageUrlBuilder.buildImageUrl(view.getContext(), R.string.comm_cut_img_url, imageId));
            url = ImageUrlBuilder.buildImageUrl(view.getContext(), R.string.comm_cut_img_url, imageId, 700, 700, false);
        }
        showActionDialog(url);
        return true;
    }

    private void showActionDialog(final String url) {
        // The cast makes a ClassCastException here if the context is not a FragmentActivity.
        new AuthPhoneDialog()
                .setViewListener(new ImageDialogListener(this, url))
                .setLayout(R.layout.dialog_scan_or_save).setDimAmount(0.5f).show(((FragmentActivity) context).getSupportFragmentManager(), "scan_or_save");
    }

    void saveImage(Context context, String url) {

        // Names the file by the current time in milliseconds, so two saves in the same millisecond
        // get the same name.
        String fileName = StorageUtil.getImageDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";

        // Skips both Glide caches and asks for the original size, so a fresh, full-size bitmap
        // goes to SaveImageTarget along with the target file name.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(
                new SaveImageTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, fileName, context));
    }

    public Result decodeQrCode(final Bitmap b, Hashtable<DecodeHintType, String> hints) {
        int width = b.getWidth();
        int height = b.getHeight();
        // Copies every pixel as an ARGB int, one slot for each of width times height, as
        // RGBLuminanceSource expects.
        int[] data = new int[width * height];
        b.getPixels(data, 0, width, 0, 0, width, height);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(b.getWidth(),
                b.getHeight(), data);
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(
                rgbLuminanceSource));
        QRCodeReader reader = new QRCodeReader();
        // Any decode failure is logged and turns into a null return, so callers must check for
        // null. The reader is reset in every case.
        try {
            return reader.decode(bb, hints);
        } catch (NotFoundException e) {
            LogUtil.error(e.toString());
        } catch (ChecksumException e) {
            LogUtil.error(e.toString());
        } catch (FormatException e) {
            LogUtil.error(e.toString());
        } catch (Exception e) {
            LogUtil.error(e.toString());
        } finally {
            reader.reset();
        }
        return null;
    }

    public void handleResult(Result rawResult) {
        LogUtil.debug("rawResult:" + rawResult.getText());
        // The prefix's final slash is at index 20, so this branch takes only texts that have that
        // prefix and no further slash after it.
        if (rawResult.getText().startsWith("http://cs.qr.example/") && rawResult.getText().lastIndexOf('/') <= 20) {
            if (rawResult.getText().startsWith("http")) {
                if (!SuperLinkWebView.handleSuperLink(context, rawResult.getText()))
                    openUrl(rawResult.getText());
            } else {
                openUrl(context.getString(R.string.server_host) + "wc/scanner_result.html?result="
                        + rawResult.getText() + "&format="
                        + rawResult.getBarcodeFormat().toString());
            }
        } else {
            // Every other text is sent to the server, and ScanResultCallback handles the reply;
            // this call is not bound to any lifecycle.
            ApiClient.getMainApi().getScanResult(rawResult.getText()).compose(SchedulerUtil.applySchedulers())
                    .subscribe(new ScanResultCallback(this));
        }
    }

    /**
     * Vibrates for 300 ms as feedback, then opens the in-app web view.
     */
    void openUrl(String url) {
        ((Vibrator) MainApplication.getInstance()
                .getSystemService(MainApplication.getInstance().VIBRATOR_SERVICE))
                .vibrate(300);
        Intent intent = new Intent();
        intent.setClass(context, MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The URL is nested in a Bundle under "load_url", and that Bundle is stored under "data",
        // which is where the web view activity reads it.
        bundle.putString("load_url", url);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }
}
