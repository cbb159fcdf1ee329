/*
 * Handles the reply to submitting the verification form. It closes the loading dialog, then on
 * success confirms and closes the screen. Otherwise it shows the server's message and keeps the
 * form open so it can be corrected and sent again.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 提交加V申请结果：成功后提示并关闭申请页
 */
class ApplySubmitSubscriber extends Subscriber<ResultApi> {

    final ApplyForVActivity activity;

    ApplySubmitSubscriber(ApplyForVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("提交失败，请稍后重试");
    }

    @Override
    public void onNext(ResultApi result) {
        activity.loadingDialog.dismiss();
        if (result.isRet()) {
            activity.showToast("认证申请已提交，请等待审核");
            // Reopening the screen shows the review state (ApplyStatusSubscriber).
            activity.finish();
        } else {
            activity.showToast(result.msg);
        }
    }
}
