/*
 * Routes an incoming intent. With the START_POSTS_DETAILS_ACTIVITY flag set it opens the post
 * named by the post_id extra; otherwise it opens HopeMainActivity. Either way it finishes at once.
 */
package com.eltevio.dgc;

import android.content.Intent;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * In-app entry of a deep link: with START_POSTS_DETAILS_ACTIVITY it opens the post "post_id",
 * otherwise the landing screen; then it closes.
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void initData() {
        Intent intent;
        // A missing flag counts as false, so a plain launch goes to HopeMainActivity.
        if (getIntent().getBooleanExtra("START_POSTS_DETAILS_ACTIVITY", false)) {
            intent = new Intent(this, LbbsPostViewActivity.class);
            // post_id is passed through as is and may be null if the caller left it out.
            intent.putExtra("post_id", getIntent().getStringExtra("post_id"));
        } else {
            intent = new Intent(this, HopeMainActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps this routing screen out of the back stack.
        finish();
    }
}
