/*
 * Shows a version code and a change text in a plain dialog that closes when its close view is
 * tapped. setUpdateInfo writes into the layout set in the constructor, so it works only after
 * construction.
 */
package com.eltevio.dgc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Tells of a newer version: its version code and what changed.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.widget_update_dialog);
        findViewById(R.id.tv_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Looks both text views up in the inflated layout on each call; the version label is a fixed
     * prefix followed by the number.
     */
    public void setUpdateInfo(int versionCode, String info) {
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本：" + versionCode);
        ((TextView) findViewById(R.id.tv_update_info)).setText(info);
    }
}
