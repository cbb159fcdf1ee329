/*
 * Image block of the rich editor. It remembers the local path it shows and, once known, the
 * uploaded address, and getImageValue prefers the address; RichSrcollVIew reads that value when
 * building the post. The upload layer is a TextView: setUploadPercent shows it with new text, and
 * setImageUrl shows or hides it.
 */
package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import selnotia.coupon.R;

/**
 * Image block of the rich editor with its upload progress (a tap on it retries a failed upload).
 */
public class RichImageView extends RelativeLayout {
    private String imagePath;
    private String imageUrl;

    public RichImageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_rich_image, this, true);
    }

    /** Shows the local picture. */
    public void setEditImageView(String path) {
        // decodeFile decodes the file at full size and returns null for a path it cannot read,
        // which leaves the view blank.
        imagePath = path;
        ((ImageView) findViewById(R.id.iv_rich_image)).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /** The picture's address once uploaded; showProgress false hides the upload layer. */
    public void setImageUrl(boolean showProgress, String url) {
        imageUrl = url;
        // setUploadPercent always shows the layer; only setImageUrl with false hides it again.
        getUploadLayout().setVisibility(showProgress ? VISIBLE : GONE);
    }

    public void setUploadPercent(String percent) {
        // The cast below requires tv_rich_upload to be a TextView in widget_rich_image.
        getUploadLayout().setVisibility(VISIBLE);
        ((TextView) getUploadLayout()).setText(percent);
    }

    public View getUploadLayout() {
        return findViewById(R.id.tv_rich_upload);
    }

    /** The uploaded address, or the local path while none is known. */
    String getImageValue() {
        return imageUrl != null ? imageUrl : imagePath;
    }
}
