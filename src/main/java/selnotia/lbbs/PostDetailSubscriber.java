/*
 * Receives post details and, when they name a post, stores them in the activity and passes them to
 * handlePostDetails. With silence set, neither a failed request nor a missing post shows a
 * message, so the page stays as it was.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

import rx.Subscriber;

/**
 * 帖子详情结果：显示详情；silence 为 true 时出错不提示
 */
class PostDetailSubscriber extends Subscriber<PostsDetailsApi> {

    final LbbsPostViewActivity activity;
    final String cacheKey;
    final boolean fromCache;
    final boolean silence;

    PostDetailSubscriber(LbbsPostViewActivity activity, String cacheKey, boolean fromCache, boolean silence) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.fromCache = fromCache;
        this.silence = silence;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every outcome first clears isLoadingReplies and closes the loading dialog, so neither
        // stays set after a failure.
        activity.isLoadingReplies = false;
        activity.loadingDialog.dismiss();
        if (!silence) {
            activity.showToast("帖子详情加载失败");
        }
    }

    @Override
    public void onNext(PostsDetailsApi data) {
        activity.isLoadingReplies = false;
        activity.loadingDialog.dismiss();
        // A result without a post id counts as a missing post and leaves the old postDetails in
        // place.
        if (data != null && data.getPost_id() != null) {
            activity.postDetails = data;
            activity.handlePostDetails(data);
        } else if (!silence) {
            activity.showToast("帖子不存在或已删除");
        }
    }
}
