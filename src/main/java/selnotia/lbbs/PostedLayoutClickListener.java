/*
 * Bottom comment bar click handler; every tap only asks the activity to show the comment input.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 底部“写评论”栏：打开评论输入
 */
class PostedLayoutClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    PostedLayoutClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentInput();
    }
}
