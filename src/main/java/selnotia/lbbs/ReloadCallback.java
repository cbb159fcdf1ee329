/*
 * Runs when the post details reload from the list footer. Both outcomes clear detailsLoading
 * first, so another reload can start.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;

/**
 * 列表底部重新加载：详情取到后接着取下一页回复
 */
class ReloadCallback implements LbbsRequestBaseActivity.Callback<PostsDetailsApi> {

    final LbbsPostViewActivity activity;

    ReloadCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PostsDetailsApi data) {
        activity.detailsLoading = false;
        // With no reply list yet the whole post is refreshed; otherwise only the next page of
        // replies is fetched.
        if (activity.replyList == null) {
            activity.refreshPost();
        } else {
            activity.loadMoreReplies();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.detailsLoading = false;
        activity.showToast(msg);
    }
}
