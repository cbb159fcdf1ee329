/*
 * Appends one page of replies to the activity's list and reports the outcome to onRepliesLoaded;
 * replyLoading is cleared on both paths so another page can be requested.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;

import java.util.List;

/**
 * 一页回复的结果：追加到列表；没有回复时显示空列表提示
 */
class ReplyListCallback implements LbbsRequestBaseActivity.Callback<List<LbbsPostReplyInfo>> {

    final LbbsPostViewActivity activity;

    ReplyListCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LbbsPostReplyInfo> data) {
        activity.replyLoading = false;
        activity.appendReplies(data);
        // The check is on the whole accumulated list, not the page, so only an empty first load
        // shows the empty adapter.
        if (activity.replyList.isEmpty()) {
            activity.onRepliesLoaded(false, 0, true);
            activity.showEmptyAdapter();
        } else {
            // A page under 10 items counts as the last: 7 replies gives (true, 7, true), exactly
            // 10 leaves more to load.
            activity.onRepliesLoaded(true, data.size(), data.size() < 10);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.replyLoading = false;
        activity.onRepliesLoaded(false, 0, false);
        activity.showToast(msg);
    }
}
