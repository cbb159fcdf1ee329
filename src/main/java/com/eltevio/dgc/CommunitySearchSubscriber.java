/*
 * Handles the result of the clipboard invite-code lookup for HopeMainActivity. Either outcome
 * first dismisses the activity's loading dialog. A successful answer with a uid stores that uid in
 * UserSession and opens RegisterActivity2. Any other answer shows the server's message or a
 * default toast, and an error shows a retry toast.
 */
package com.eltevio.dgc;

import android.content.Intent;

import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.xiaonei.activity.RegisterActivity2;

import rx.Subscriber;

/**
 * 剪切板口令查询结果：找到邀请人时记下邀请人并打开注册页（邀请码已填好），否则提示
 */
class CommunitySearchSubscriber extends Subscriber<InvitePWApi> {

    final HopeMainActivity activity;

    CommunitySearchSubscriber(HopeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed on the error path as well as in onNext, so it never stays on
        // screen after the lookup ends.
        activity.loadingDialog.dismiss();
        activity.showToast("查询失败，请稍后重试");
    }

    @Override
    public void onNext(InvitePWApi result) {
        activity.loadingDialog.dismiss();
        // All three must hold: an answer, a successful flag from isRet(), and a uid. Otherwise the
        // else branch shows a message.
        if (result != null && result.isRet() && result.uid != null) {
            UserSession session = UserSession.getInstance();
            // RegisterActivity2 fills its invite code from these two keys.
            session.setString(session.getUid(), result.uid);
            session.setString("invited_uid", result.uid);
            activity.startActivity(new Intent(activity, RegisterActivity2.class));
        } else {
            // The server's msg is preferred. A null result or null msg falls back to the fixed "no
            // community found" text.
            activity.showToast(result != null && result.msg != null ? result.msg : "没有找到对应的社区");
        }
    }
}
