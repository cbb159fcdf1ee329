/*
 * For a missing or rejected reply, toasts the server's message or a generic one; accepted replies
 * pass silently and are left to LoadInviteInfoAction.
 */
package com.eltevio.dgc.personal.invite_share;

import com.eltevio.dgc.entity.InviteRecord;

import rx.functions.Action1;

/**
 * 邀请信息被服务器拒绝时提示原因
 */
class LoadInviteInfoErrorAction implements Action1<InviteRecord> {

    final InviteToShareActivity activity;

    LoadInviteInfoErrorAction(InviteToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(InviteRecord info) {
        if (info == null || !info.isRet()) {
            activity.showToast(info != null && info.msg != null ? info.msg : "邀请信息加载失败");
        }
    }
}
