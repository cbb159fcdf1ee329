/*
 * Fills the invite page from an accepted reply in a set order: the score through onScoreSet, the
 * copy and invite texts, a QR code of the activity's inviteLink, and then the reply's records
 * appended to the shared list. Its rejection test mirrors LoadInviteInfoErrorAction's, so each
 * reply is handled by exactly one of the two.
 */
package com.eltevio.dgc.personal.invite_share;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.eltevio.dgc.entity.InviteRecord;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import rx.functions.Action1;

/**
 * 邀请信息加载成功：显示积分、邀请文案、邀请链接二维码和邀请记录
 */
class LoadInviteInfoAction implements Action1<InviteRecord> {

    final InviteToShareActivity activity;

    LoadInviteInfoAction(InviteToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(InviteRecord info) {
        if (info == null || !info.isRet()) {
            // LoadInviteInfoErrorAction reports it.
            return;
        }
        activity.onScoreSet(info.score);
        activity.copyText.setText(info.copy_text);
        activity.inviteText.setText(info.invite_text);
        try {
            // Encodes inviteLink as a 400x400 matrix; a WriterException costs only the QR image,
            // and the records below are still added.
            BitMatrix matrix = new QRCodeWriter().encode(activity.inviteLink, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) sits at y * width + x, so (3, 2) is at 803
                    // when the width is 400.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            activity.qrCodeImage.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            activity.showToast("二维码生成失败");
        }
        if (info.list != null) {
            for (InviteRecord.RecordBean record : info.list) {
                // Appended after whatever rows itemList already holds, such as titles; nothing is
                // cleared first.
                activity.itemList.add(record);
            }
        }
        // A single notify after all the records, rather than one per row.
        activity.channelAdapter.notifyDataSetChanged();
    }
}
