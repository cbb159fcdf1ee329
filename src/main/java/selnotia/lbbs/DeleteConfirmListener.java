/*
 * Runs when the user confirms deletion of the open post. It shows a loading dialog, sends
 * deletePost with the post id and the session user id, and handles the single result. Each outcome
 * dismisses the dialog first. A positive result reports RESULT_OK and finishes the activity; a
 * negative one shows the server message and keeps the page open. An error shows a generic failure
 * toast.
 */
package selnotia.lbbs;

import android.app.Activity;
import android.content.DialogInterface;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 删除帖子确认：删除成功后关闭页面并通知上一页
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final LbbsPostViewActivity activity;

    DeleteConfirmListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingDialog.showLoading("正在删除...");
        ApiClient.getPostService().deletePost(activity.postDetails.getPost_id(), UserSession.getInstance().getUid())
                .compose(SchedulerUtil.<ResultApi>applySchedulers())
                .subscribe(new Subscriber<ResultApi>() {
                    // Nothing to do on completion, because onNext has already handled the one
                    // result.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on error too, so it never stays on screen after a
                        // failed request.
                        activity.loadingDialog.dismiss();
                        activity.showToast("删除失败");
                    }

                    @Override
                    public void onNext(ResultApi result) {
                        activity.loadingDialog.dismiss();
                        if (result.isRet()) {
                            activity.showToast("删除成功");
                            // Set before finish so the screen that opened this one receives
                            // RESULT_OK and can react to the deletion.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            activity.showToast(result.msg);
                        }
                    }
                });
    }
}
