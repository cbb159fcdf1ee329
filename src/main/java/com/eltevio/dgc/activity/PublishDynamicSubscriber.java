/*
 * Handles the publish result for PublishDynamicActivity, dismissing the loading dialog before
 * anything else. On success it shows a toast, returns RESULT_OK to the caller and finishes, with
 * isPublishable left false. Otherwise, error or refusal, isPublishable becomes true again, and a
 * need_auth_phone refusal opens the phone dialog while other refusals show the server message.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;

import com.eltevio.dgc.entity.api.PublishDynamicApi;

import rx.Subscriber;

/**
 * 发布动态结果：成功后关闭页面并通知上一页刷新；未验证手机号时弹出验证对话框
 */
class PublishDynamicSubscriber extends Subscriber<PublishDynamicApi> {

    final PublishDynamicActivity activity;

    PublishDynamicSubscriber(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.isPublishable = true;
        activity.showToast("发布失败，请稍后重试");
    }

    @Override
    public void onNext(PublishDynamicApi result) {
        activity.loadingDialog.dismiss();
        if (result.isRet()) {
            activity.showToast("发布成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        // Restored before the dialog or toast, so the user can tap publish again afterwards.
        activity.isPublishable = true;
        if (result.need_auth_phone) {
            activity.showAuthPhoneDialog();
        } else {
            activity.showToast(result.msg);
        }
    }
}
