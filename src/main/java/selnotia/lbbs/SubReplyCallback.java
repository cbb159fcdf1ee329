/*
 * Handles the answer to a reply on a comment. On acceptance it toasts, redraws the reply list when
 * an adapter exists and resets the comment input; a refusal shows a fixed text instead of the
 * server's msg.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.content.ReplyCommentResult;

/**
 * 回复评论的结果：成功后清空输入框并刷新回复列表
 */
class SubReplyCallback implements LbbsRequestBaseActivity.Callback<ReplyCommentResult> {

    final LbbsPostViewActivity activity;
    final LbbsPostReplyInfo target;
    final String uid;

    SubReplyCallback(LbbsPostViewActivity activity, LbbsPostReplyInfo target, String uid) {
        this.activity = activity;
        this.target = target;
        this.uid = uid;
    }

    @Override
    public void onSuccess(ReplyCommentResult result) {
        // canPost and the progress dialog are reset before the result is read, so a refusal or
        // failure never leaves posting blocked.
        activity.canPost = true;
        activity.postingDialog.dismiss();
        if (result.isRet()) {
            activity.showToast("回复成功");
            // The adapter may not exist yet, so it is only notified when present.
            if (activity.replyAdapter != null) {
                activity.replyAdapter.notifyDataSetChanged();
            }
            activity.commentControl.reset();
        } else {
            activity.showToast("回复失败");
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.canPost = true;
        activity.postingDialog.dismiss();
        activity.showToast(msg);
    }
}
