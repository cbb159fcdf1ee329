/*
 * Error handler for the post detail request. It clears isLoadingReplies and closes the loading
 * dialog, and shows no toast.
 */
package selnotia.lbbs;

import rx.functions.Action1;

/**
 * 帖子详情请求出错：结束加载状态并关闭加载框
 */
class PostDetailErrorAction implements Action1<Throwable> {

    final LbbsPostViewActivity activity;

    PostDetailErrorAction(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.isLoadingReplies = false;
        activity.loadingDialog.dismiss();
    }
}
