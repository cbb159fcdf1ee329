/*
 * Turns the off-screen community card into a PNG in the image folder when the save button in the
 * popup is tapped, then closes the popup.
 */
package com.eltevio.dgc.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.widget.common.CommonPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

/**
 * 保存到手机相册：把离屏的社区卡片画成图片保存，并关闭弹窗
 */
class CommunityPageSavePhotoListener implements View.OnClickListener {

    final CommunityPageActivity activity;
    final CommonPopupWindow popup;

    CommunityPageSavePhotoListener(CommunityPageActivity activity, CommonPopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        View photoView = activity.photoView;
        // photoView was inflated without a parent, so it has to be measured and laid out here.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        // An exact screen width with an unspecified height lets the card take its full natural
        // height, for example 1080 pixels wide and as tall as its content.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        photoView.measure(widthSpec, heightSpec);
        photoView.layout(0, 0, photoView.getMeasuredWidth(), photoView.getMeasuredHeight());
        // createBitmap rejects a zero size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, photoView.getMeasuredWidth()), Math.max(1, photoView.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        photoView.draw(new Canvas(bitmap));
        // The name is an MD5 of the current time to the second, so two saves within the same
        // second get the same path.
        String fileName = Md5Util.md5(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        String path = StorageUtil.getImageDir() + "/" + fileName + ".png";
        // The dialog is shown before the write starts.
        activity.loadingDialog.showLoading(activity.getString(R.string.xn_save_to_phone_photo));
        // writeBitmap closes the loading dialog.
        CommunityPageActivity.saveBitmap(activity, bitmap, path);
        popup.dismiss();
    }
}
