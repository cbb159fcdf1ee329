/*
 * Subclass of CirclePostsAdapter that adds nothing of its own and only passes the context to the
 * parent constructor.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Context;

/**
 * Post list whose rows keep the text shown next to the pictures.
 */
public class FullContentPostsAdapter extends CirclePostsAdapter {

    public FullContentPostsAdapter(Context context) {
        super(context);
    }
}
