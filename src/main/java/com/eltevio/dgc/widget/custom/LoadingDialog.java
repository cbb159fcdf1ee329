/*
 * A non-cancellable dialog whose single text view is filled in right before it is shown.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import selnotia.coupon.R;

/**
 * Modal progress dialog with a message.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.widget_loading_dialog);
        // Neither the back key nor an outside tap can close it, so callers must dismiss it
        // themselves.
        setCancelable(false);
        messageText = (TextView) findViewById(R.id.tv_loading_msg);
    }

    public void showLoading(String message) {
        messageText.setText(message);
        show();
    }
}
