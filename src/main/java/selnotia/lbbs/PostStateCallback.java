/*
 * Receives the current user's action state for a post and drops it: both callbacks have empty
 * bodies, so the page never changes and never shows a toast.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.content.UserActResult;

/**
 * 当前用户对帖子的操作状态；页面不显示它，失败也不提示
 */
class PostStateCallback implements LbbsRequestBaseActivity.Callback<UserActResult> {

    final LbbsPostViewActivity activity;

    PostStateCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserActResult data) {
    }

    @Override
    public void onFailure(String msg) {
    }
}
