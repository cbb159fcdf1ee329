/*
 * Handles the reply to saving the recommendation settings. The loading dialog always closes.
 * Success stores the values in the session, shows a toast and finishes the activity, while failure
 * shows the server's message.
 */
package com.eltevio.dgc.channel;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 保存推荐配置的结果：成功后记到本地并关闭页面
 */
class SaveSettingsSubscriber extends Subscriber<ResultApi> {

    final RecommendConfigurationActivity activity;

    SaveSettingsSubscriber(RecommendConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("保存失败，请检查网络");
    }

    @Override
    public void onNext(ResultApi result) {
        activity.loadingDialog.dismiss();
        if (result.isRet()) {
            // Same values saveConfiguration sent: 0 means automatic recommendation is on.
            boolean open = activity.recommendSwitch.isChecked();
            UserSession.getInstance().setInt(UserSession.KEY_OPEN_HOT_REC_AUTO, open ? 0 : 1);
            // The post type is stored only while the switch is on, so turning it off keeps the
            // last stored type.
            if (open) {
                UserSession.getInstance().setInt(UserSession.KEY_APP_REC_POST_TYPE, activity.radioLayout.getCheckNum());
            }
            activity.showToast("保存成功");
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }
}
