/*
 * Receives the stored recommended-post-type setting for RecommendConfigurationActivity. The
 * loading dialog closes on either result, and a successful reply updates both the radio group and
 * the local session.
 */
package com.eltevio.dgc.channel;

import com.eltevio.dgc.entity.api.GetOneAppSetting;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 从服务器取到的推荐帖子类型：选中对应项并记到本地
 */
class LoadSettingSubscriber extends Subscriber<GetOneAppSetting> {

    final RecommendConfigurationActivity activity;

    LoadSettingSubscriber(RecommendConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("获取设置失败");
    }

    @Override
    public void onNext(GetOneAppSetting setting) {
        activity.loadingDialog.dismiss();
        // Zero or a null reply counts as no saved choice, so the current selection and stored
        // value stay untouched.
        if (setting != null && setting.getSetting() != 0) {
            activity.radioLayout.setSelectNum(setting.getSetting());
            UserSession.getInstance().setInt(UserSession.KEY_APP_REC_POST_TYPE, setting.getSetting());
        }
    }
}
