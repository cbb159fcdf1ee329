/*
 * Handles the response to saving community info, and every outcome first dismisses the loading
 * dialog. On success it shows the name and description held in activity.communityInfo, the object
 * that was sent, not values from the response.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 保存社区信息结果：成功后按已保存的社区信息刷新名称和简介
 */
class SaveInfoCallback extends Subscriber<ResultApi> {

    final EditCommunityInfoActivity activity;

    SaveInfoCallback(EditCommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("保存失败，请稍后重试");
    }

    @Override
    public void onNext(ResultApi result) {
        activity.loadingDialog.dismiss();
        // A false isRet() means the server refused the save, and its msg is shown as it is.
        if (result.isRet()) {
            activity.showToast("保存成功");
            activity.nameTextView.setText(activity.communityInfo.getApp_name());
            activity.descTextView.setText(activity.communityInfo.getApp_desc());
        } else {
            activity.showToast(result.msg);
        }
    }
}
