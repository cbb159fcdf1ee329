/*
 * Ends the invite request's loading state: the dialog is dismissed on the first item, on
 * completion and on error, so it closes whichever way the request ends. Only a transport error
 * toasts here, because server rejections are toasted by LoadInviteInfoErrorAction.
 */
package com.eltevio.dgc.personal.invite_share;

import com.eltevio.dgc.entity.InviteRecord;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import rx.Subscriber;

/**
 * 邀请信息请求结束：关闭加载框，请求失败时提示
 */
class InviteInfoSubscriber extends Subscriber<InviteRecord> {

    final InviteToShareActivity activity;
    final LoadingDialog dialog;

    InviteInfoSubscriber(InviteToShareActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        activity.showToast("邀请信息加载失败，请稍后重试");
    }

    @Override
    public void onNext(InviteRecord info) {
        // The doOnNext actions before this have shown the answer.
        dialog.dismiss();
    }
}
