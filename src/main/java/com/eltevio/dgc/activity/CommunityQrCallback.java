/*
 * Builds the invite QR code on the QR screen. After the loading dialog closes, a reply without an
 * invite URL shows a message. A good reply is kept on the activity, and its URL is drawn as a 400
 * by 400 black-on-white bitmap.
 */
package com.eltevio.dgc.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.eltevio.dgc.entity.api.InvitePWApi;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import rx.Subscriber;

/**
 * 邀请口令加载结果：把邀请链接生成二维码显示
 */
class CommunityQrCallback extends Subscriber<InvitePWApi> {

    final CommunityQRActivity activity;

    CommunityQrCallback(CommunityQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("二维码加载失败，请稍后重试");
    }

    @Override
    public void onNext(InvitePWApi result) {
        activity.loadingDialog.dismiss();
        if (result == null || !result.isRet() || result.invite_url == null) {
            activity.showToast(result != null && result.msg != null ? result.msg : "二维码加载失败");
            return;
        }
        // The reply is stored before encoding, so it stays set even if the code cannot be drawn.
        activity.invitePwApi = result;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(result.invite_url, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are filled row by row: the module at x 3, y 2 of a 400-wide matrix
                    // goes to index 2 * 400 + 3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            activity.qrImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            activity.showToast("二维码生成失败");
        }
    }
}
