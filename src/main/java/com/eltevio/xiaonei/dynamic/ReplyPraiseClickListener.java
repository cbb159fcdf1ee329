/*
 * Toggles the praise on the comment shown by the reply-detail page, after a login check. On server
 * success, it flips isPraise, adjusts the praise count by one, switches both praise icons, and
 * sets RESULT_OK so the previous page knows to refresh. A network error or a server refusal shows
 * a toast and changes nothing.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 评论详情：给这条评论点赞 / 取消点赞；成功后改点赞数和两个点赞图标，并通知上一页刷新
 */
class ReplyPraiseClickListener implements View.OnClickListener {

    final DynamicReplyDetailActivity activity;

    ReplyPraiseClickListener(DynamicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When needLogin returns true, nothing is sent.
        if (activity.needLogin(new Intent())) {
            return;
        }
        UserSession session = UserSession.getInstance();
        // Type 2 is a praise on a reply, the form the detail page uses.
        ApiClient.getService().praiseReply(session.getUid(), session.getToken(), activity.dynamicId,
                activity.replyApi.reply_id, activity.replyApi.uid, 2)
                .compose(SchedulerUtil.<ResultApi>applySchedulers())
                .compose(activity.<ResultApi>bindToLifecycle())
                .subscribe(new Subscriber<ResultApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showToast("操作失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResultApi result) {
                        // A refusal shows the server's message and leaves the praise state and
                        // count as they were.
                        if (!result.isRet()) {
                            activity.showToast(result.msg);
                            return;
                        }
                        // The local state flips only after the server confirms, so a failed
                        // request leaves the icons correct.
                        activity.replyApi.isPraise = !activity.replyApi.isPraise;
                        activity.isPraised = activity.replyApi.isPraise;
                        // praise_num is stored as text and parsed here. For example, "5" becomes
                        // "6" after praising and "4" after unpraising.
                        int count = Integer.parseInt(activity.replyApi.praise_num);
                        activity.replyApi.praise_num = "" + (activity.isPraised ? count + 1 : count - 1);
                        int icon = activity.isPraised ? R.drawable.had_praise : R.drawable.normal_praise;
                        activity.praiseIcon.setImageResource(icon);
                        activity.outPraiseIcon.setImageResource(icon);
                        // Only a successful toggle sets the result.
                        activity.setResult(Activity.RESULT_OK);
                    }
                });
    }
}
