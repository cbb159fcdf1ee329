/*
 * Decides whether a link opens a post screen. Any URL with a non-empty post_id query parameter
 * starts the post view activity with that id; all other URLs are left to the caller.
 */
package com.eltevio.superlink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * In-app links: a link carrying a post_id parameter opens that post.
 */
public class SuperLinkWebView {

    /** Returns false when the link is not an in-app link. */
    public static boolean handleSuperLink(Context context, String url) {
        // For example, a link ending in ?post_id=42 passes "42" as a string extra.
        String postId = Uri.parse(url).getQueryParameter("post_id");
        if (TextUtils.isEmpty(postId)) {
            return false;
        }
        Intent intent = new Intent(context, LbbsPostViewActivity.class);
        intent.putExtra("post_id", postId);
        context.startActivity(intent);
        return true;
    }
}
