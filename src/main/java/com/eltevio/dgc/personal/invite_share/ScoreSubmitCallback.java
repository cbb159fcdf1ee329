/*
 * Handles the reply to setting the invite reward score, which is captured when the request is
 * made. Only an accepted reply passes it to the popup's scoreListener and closes the popup. A
 * rejection toasts the server's msg and leaves the popup open for another try, and a transport
 * error toasts a generic text.
 */
package com.eltevio.dgc.personal.invite_share;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 设置邀请奖励积分结果：成功后通知页面新积分并关闭弹窗
 */
class ScoreSubmitCallback extends Subscriber<ResultApi> {

    final InviteSharePopup popup;
    final int score;

    ScoreSubmitCallback(InviteSharePopup popup, int score) {
        this.popup = popup;
        this.score = score;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(popup.activity, "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(ResultApi result) {
        if (result.isRet()) {
            popup.scoreListener.onScoreSet(score);
            popup.dismiss();
            Toast.makeText(popup.activity, "设置成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(popup.activity, result.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
