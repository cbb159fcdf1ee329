/*
 * Shows an alert dialog described by a builder. The Builder collects the title, the message and
 * the button texts and listeners, then show creates a CommonDialog, hands it the builder and shows
 * it under a fixed tag. Later, onCreateDialog reads those builder fields to build the platform
 * AlertDialog, so the builder must be attached before the fragment creates its dialog. The
 * negative button appears only when its text was set.
 */
package com.eltevio.dgc.widget.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Tip dialog with a title, a message and one or two buttons; every button also closes it.
 */
public class CommonDialog extends DialogFragment {
    /**
     * Set only by Builder.show; onCreateDialog reads its fields directly.
     */
    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(builder.positiveText, builder.positiveListener);
        // A null negative text leaves the dialog with the positive button only.
        if (builder.negativeText != null) {
            dialog.setNegativeButton(builder.negativeText, builder.negativeListener);
        }
        return dialog.create();
    }

    public static class Builder {
        private String title;
        private CharSequence message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** A null listener only closes the dialog. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog show(FragmentManager manager) {
            CommonDialog dialog = new CommonDialog();
            dialog.builder = this;
            // The tag is fixed, so every dialog shown from a builder uses the same fragment tag.
            dialog.show(manager, "common_dialog");
            return dialog;
        }
    }
}
