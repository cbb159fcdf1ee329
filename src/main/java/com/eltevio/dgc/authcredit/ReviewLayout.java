/*
 * Text view that shows a post's review status as a fixed label followed by whatever getAuth_status
 * returns, printed as is.
 */
package com.eltevio.dgc.authcredit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

/**
 * Review state of a certification post.
 */
public class ReviewLayout extends TextView {

    public ReviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreClickData(PostsDetailsApi post) {
        setText("审核状态：" + post.getAuth_status());
    }
}
