/*
 * Handles the login reply after a community is created. The progress dialog is always dismissed. A
 * success saves the session, reports RESULT_OK and finishes the screen, and a refusal shows the
 * server's message.
 */
package com.eltevio.xiaonei.activity;

import android.app.Activity;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.session.UserSession;

/**
 * 以新社群账号登录的结果：成功后保存登录信息并关闭创建页
 */
class CreateCommunityLoginSubscriber extends ApiSubscriber<LoginAutoApi> {

    final CreateCommunityActivity activity;

    CreateCommunityLoginSubscriber(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(LoginAutoApi result) {
        activity.progressDialog.dismiss();
        if (result.isRet()) {
            LoginResultCallback.saveSession(UserSession.getInstance(), result);
            activity.showToast("社群创建成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first; then the dialog is closed and a network failure is
        // shown.
        super.onError(e);
        activity.progressDialog.dismiss();
        activity.showToast("登录失败，请检查网络");
    }
}
