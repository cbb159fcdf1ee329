/*
 * Open button of the post-template prompt. It closes the prompt, shows the loading dialog and asks
 * the server to make this post the template of its channel. Every outcome closes the loading
 * dialog and toasts: the success text, the server's refusal message, or a fixed failure text on
 * error.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 设置发帖模版提示框“开启”：把本帖设为所在频道的发帖模版
 */
class TemplateOpenListener implements DialogInterface.OnClickListener {

    final LbbsPostViewActivity activity;

    TemplateOpenListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt closes before the request, so a second tap cannot send another.
        dialog.dismiss();
        UserSession session = UserSession.getInstance();
        activity.loadingDialog.showLoading("请稍候...");
        // The session's app kind and uid identify the caller, and the post's kind id and post id
        // pick the channel and the template.
        ApiClient.getPostService().setKindPostTemplate(session.getAppKind(), session.getUid(),
                activity.postDetails.getKind_id(), activity.postDetails.getPost_id())
                .compose(SchedulerUtil.<ResultApi>applySchedulers())
                .subscribe(new Subscriber<ResultApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error the loading dialog must still close, or it
                        // would stay on screen.
                        activity.loadingDialog.dismiss();
                        activity.showToast("设置失败");
                    }

                    @Override
                    public void onNext(ResultApi result) {
                        activity.loadingDialog.dismiss();
                        // isRet false shows the server's msg in place of the success text.
                        activity.showToast(result.isRet() ? "已设为发帖模版" : result.msg);
                    }
                });
    }
}
