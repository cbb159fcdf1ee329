/*
 * Shared by the share buttons. share shows a loading dialog and requests a share link for the open
 * post. A new subscriber instance then carries the chosen platform and isDialog flag to the
 * result. On a positive result with a URL, it calls the activity's share with those values, true
 * and the URL. Otherwise, or on error, it closes the dialog and shows a failure toast, using the
 * server message when there is one.
 */
package selnotia.lbbs;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 取到帖子分享链接后分享到指定平台；分享入口共用
 */
class PostShareUrlSubscriber extends Subscriber<SharePostApi> {

    final LbbsPostViewActivity activity;
    final String platform;
    final boolean isDialog;

    PostShareUrlSubscriber(LbbsPostViewActivity activity, String platform, boolean isDialog) {
        this.activity = activity;
        this.platform = platform;
        this.isDialog = isDialog;
    }

    /** 请求帖子的分享链接，结果交给本订阅者 */
    static void share(LbbsPostViewActivity activity, String platform, boolean isDialog) {
        // Shown before the request; onNext and onError each dismiss it.
        activity.loadingDialog.showLoading("请稍候...");
        ApiClient.getPostService()
                .sharePost(UserSession.getInstance().getAppKind(),
                        activity.postDetails.getPost_id(), null)
                .compose(SchedulerUtil.<SharePostApi>applySchedulers())
                .subscribe(new PostShareUrlSubscriber(activity, platform, isDialog));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("获取分享链接失败");
    }

    @Override
    public void onNext(SharePostApi result) {
        activity.loadingDialog.dismiss();
        // A positive result with a null URL is treated as a failure too.
        if (result.isRet() && result.getUrl() != null) {
            activity.share(platform, isDialog, true, result.getUrl());
        } else {
            // Falls back to a fixed text when the server sends no message.
            activity.showToast(result.msg == null ? "获取分享链接失败" : result.msg);
        }
    }
}
