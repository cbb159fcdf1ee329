/*
 * A DialogFragment whose content comes from a layout id and a callback, both set through chained
 * setters before the dialog is shown. onCreateView inflates the layout and hands the root view and
 * the dialog to the listener, which wires its own controls and calls dismiss when done. onStart
 * then applies the dim amount if one was set.
 */
package com.eltevio.dgc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog showing a given layout; its ViewListener binds the views and closes it through dismiss().
 */
public class AuthPhoneDialog extends DialogFragment {
    private int layoutRes;
    private ViewListener viewListener;
    /**
     * -1 means unset and keeps the theme's dim; only values of 0 or above are applied.
     */
    private float dimAmount = -1f;

    public AuthPhoneDialog setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public AuthPhoneDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public AuthPhoneDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container but not attached, as onCreateView requires; the fragment
        // adds the view itself.
        View view = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) {
            viewListener.bindView(view, this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart because the dialog window exists by then; the null checks skip it
        // when the fragment runs without a dialog.
        if (dimAmount >= 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }
    }

    /** Binds the views of the inflated layout. */
    public interface ViewListener {
        void bindView(View view, AuthPhoneDialog dialog);
    }
}
