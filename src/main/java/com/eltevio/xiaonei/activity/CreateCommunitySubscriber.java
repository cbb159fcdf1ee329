/*
 * Last step of the create-community chain, which receives the switchApp reply. On success it
 * clears the old session and logs in as the new community's account. On a refused reply or an
 * error it closes the progress dialog and shows a message.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.CreateCommunityInfoEntity;
import com.eltevio.dgc.entity.api.SwitchAppApi;

import rx.Subscriber;

/**
 * 切换到新社群后：清掉旧的登录信息，以新社群的账号登录
 */
class CreateCommunitySubscriber extends Subscriber<SwitchAppApi> {

    final CreateCommunityActivity activity;
    final CreateCommunityInfoEntity info;

    CreateCommunitySubscriber(CreateCommunityActivity activity, CreateCommunityInfoEntity info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Both failure paths dismiss the dialog, while the success path leaves it open.
        activity.progressDialog.dismiss();
        // A Throwable with no message gets the network hint; errors raised by
        // CreateCommunityResultFunc always carry text.
        activity.showToast(e.getMessage() == null ? "创建失败，请检查网络" : e.getMessage());
    }

    @Override
    public void onNext(SwitchAppApi result) {
        if (result.isRet()) {
            // The old session is cleared first, so startLogin starts from an empty session rather
            // than the previous account's values.
            activity.clearUserSession();
            activity.startLogin(info, result);
        } else {
            activity.progressDialog.dismiss();
            activity.showToast(result.msg);
        }
    }
}
