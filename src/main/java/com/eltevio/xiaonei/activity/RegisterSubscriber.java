/*
 * Handles the register reply, which has the same type as a login reply. On success it saves the
 * reply into the given session through LoginResultCallback.saveSession, reports success, and
 * returns RESULT_OK to the login screen. Otherwise it shows the server's text or a network hint.
 */
package com.eltevio.xiaonei.activity;

import android.app.Activity;

import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import rx.Subscriber;

/**
 * 注册结果：成功后保存登录信息并返回登录页；失败提示原因
 */
class RegisterSubscriber extends Subscriber<LoginAutoApi> {

    final RegisterActivity2 activity;
    final LoadingDialog dialog;
    final UserSession session;

    RegisterSubscriber(RegisterActivity2 activity, LoadingDialog dialog, UserSession session) {
        this.activity = activity;
        this.dialog = dialog;
        this.session = session;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        activity.showToast("注册失败，请检查网络");
    }

    @Override
    public void onNext(LoginAutoApi result) {
        // Dismissed first, so every reply closes the dialog.
        dialog.dismiss();
        if (result.isRet()) {
            // Writes into the session passed to the constructor, not one fetched here.
            LoginResultCallback.saveSession(session, result);
            activity.showToast("注册成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }
}
