/*
 * Handles a fresh post detail result. It stores a valid result in the activity and shows it, then
 * clears the reply list and loads replies again from the first page. A missing post or a failure
 * only shows a toast, and replies are left untouched.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;

/**
 * 帖子详情结果：显示详情，再从第一页取回复
 */
class PostDetailsCallback implements LbbsRequestBaseActivity.Callback<PostsDetailsApi> {

    final LbbsPostViewActivity activity;

    PostDetailsCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PostsDetailsApi data) {
        // Cleared before anything else so loadMoreReplies below is not blocked by a loading state
        // still being set.
        activity.isLoadingReplies = false;
        activity.loadingDialog.dismiss();
        if (data == null || data.getPost_id() == null) {
            activity.showToast("帖子不存在或已删除");
            return;
        }
        activity.postDetails = data;
        activity.handlePostDetails(data);
        // Cleared first so the first page replaces the replies of an earlier load instead of being
        // added after them.
        activity.resetReplies();
        activity.loadMoreReplies();
    }

    @Override
    public void onFailure(String msg) {
        activity.isLoadingReplies = false;
        activity.loadingDialog.dismiss();
        activity.showToast(msg);
    }
}
