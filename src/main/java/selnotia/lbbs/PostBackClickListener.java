/*
 * The title bar back button calls onBackPressed, so it takes exactly the same path as the hardware
 * back key.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 标题栏返回：与返回键相同（先关菜单、再关评论框）
 */
class PostBackClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    PostBackClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
