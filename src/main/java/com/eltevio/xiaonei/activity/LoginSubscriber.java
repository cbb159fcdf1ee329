/*
 * Final subscriber of the login request. A successful reply saves user info, posts a
 * LoginStatusEvent on the default EventBus, and returns RESULT_OK. A failure shows the server's
 * text or a network hint, and the loading dialog closes on every path.
 */
package com.eltevio.xiaonei.activity;

import android.app.Activity;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录结果：成功后保存账号、通知登录状态变化并返回；失败提示服务器的原因
 */
class LoginSubscriber extends ApiSubscriber<LoginAutoApi> {

    final LoginActivity2 activity;
    final LoadingDialog dialog;

    LoginSubscriber(LoginActivity2 activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNext(LoginAutoApi result) {
        // Dismissed before checking ret, so both outcomes close the dialog.
        dialog.dismiss();
        if (result.isRet()) {
            activity.saveUserInfo();
            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
            activity.showToast("登录成功");
            // RESULT_OK lets the opener react, for example the register screen under request code
            // 98.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base ApiSubscriber handling runs first; then the dialog closes and the fixed network
        // message is shown.
        super.onError(e);
        dialog.dismiss();
        activity.showToast("登录失败，请检查网络");
    }
}
