/*
 * A click handler that routes the on-screen back button through the activity's back-press handling
 * instead of finishing it directly.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

/**
 * 注册页返回：走 onBackPressed，通知注册已取消
 */
class BackClickListener implements View.OnClickListener {

    final RegisterActivity2 activity;

    BackClickListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
