/*
 * Argument-free action that shows the loading dialog; InviteInfoSubscriber dismisses it, so both
 * must be given the same dialog instance.
 */
package com.eltevio.dgc.personal.invite_share;

import com.eltevio.dgc.widget.custom.LoadingDialog;

import rx.functions.Action0;

/**
 * 开始加载邀请信息时显示加载框
 */
class InviteLoadingAction implements Action0 {

    final InviteToShareActivity activity;
    final LoadingDialog dialog;

    InviteLoadingAction(InviteToShareActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call() {
        dialog.showLoading("正在加载中...");
    }
}
