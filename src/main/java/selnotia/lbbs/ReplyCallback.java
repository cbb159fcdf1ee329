/*
 * Handles the answer to a reply on the post, carrying the quote and time captured when it was
 * sent.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.content.ReplyPostResult;

/**
 * 回复帖子的结果
 */
class ReplyCallback implements LbbsRequestBaseActivity.Callback<ReplyPostResult> {

    final LbbsPostViewActivity activity;
    final String quote;
    final long time;

    ReplyCallback(LbbsPostViewActivity activity, String quote, long time) {
        this.activity = activity;
        this.quote = quote;
        this.time = time;
    }

    @Override
    public void onSuccess(ReplyPostResult result) {
        // canPost and the progress dialog are reset on every path, so neither a refusal nor a
        // failure leaves posting blocked.
        activity.canPost = true;
        activity.postingDialog.dismiss();
        if (result.isRet()) {
            // quote and time go back unchanged to handleReplyResult.
            activity.handleReplyResult(result, quote, time);
        } else {
            // A refusal shows a fixed text, not the server's msg.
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
