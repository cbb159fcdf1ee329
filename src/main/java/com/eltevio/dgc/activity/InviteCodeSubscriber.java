/*
 * Handles the invite code request for the invite code screen. Both outcomes dismiss the loading
 * dialog first, then either show the code or a toast.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.InvitePWApi;

import rx.Subscriber;

/**
 * 社区邀请码加载结果：显示邀请码
 */
class InviteCodeSubscriber extends Subscriber<InvitePWApi> {

    final CommunityInviteCodeActivity activity;

    InviteCodeSubscriber(CommunityInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("邀请码加载失败，请稍后重试");
    }

    @Override
    public void onNext(InvitePWApi result) {
        activity.loadingDialog.dismiss();
        if (result != null && result.isRet()) {
            activity.inviteCodeText.setText(result.invite_pw);
        } else {
            // A null result, or one whose msg is null, falls back to the fixed failure text.
            activity.showToast(result != null && result.msg != null ? result.msg : "邀请码加载失败");
        }
    }
}
