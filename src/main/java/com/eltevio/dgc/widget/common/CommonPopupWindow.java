/*
 * Builds and shows a popup window around one content view. The Builder collects flags. show then
 * creates the window with a wrap-content height and either a full or a wrap-content width, and
 * applies the focus and outside-touch settings and a white background. Finally it places the popup
 * either as a drop-down under the anchor or at the bottom of a parent view.
 */
package com.eltevio.dgc.widget.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup holding one content view, shown below an anchor or at the bottom of the screen.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private, so instances come only from Builder.show.
     */
    private CommonPopupWindow(View contentView, int width) {
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean alignBottom;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFocusable() {
            focusable = true;
            return this;
        }

        /** A tap outside closes the popup. */
        public Builder setOutsideTouchable() {
            outsideTouchable = true;
            return this;
        }

        public Builder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** Full width at the bottom of the screen instead of below the anchor. */
        public Builder alignBottom() {
            alignBottom = true;
            return this;
        }

        public CommonPopupWindow show(View anchor) {
            CommonPopupWindow popup = new CommonPopupWindow(contentView,
                    alignBottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            // A white background is applied to every popup, whatever the content view draws.
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (alignBottom) {
                // The anchor may be the content itself, which has no window yet.
                View parent = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : anchor;
                // Gravity BOTTOM with zero offsets places the popup flush against the bottom edge
                // of the parent's window.
                popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else {
                // The drop-down puts the popup's top-left corner at the anchor's bottom-left
                // corner with no offset.
                popup.showAsDropDown(anchor);
            }
            return popup;
        }
    }
}
