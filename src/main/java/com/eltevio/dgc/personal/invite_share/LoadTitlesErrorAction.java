/*
 * Logs a title-loading failure under a fixed tag; the user sees nothing, and rows already shown
 * stay in place.
 */
package com.eltevio.dgc.personal.invite_share;

import com.waychel.tools.util.LogUtil;

import rx.functions.Action1;

/**
 * 加载标题行出错：记录日志
 */
class LoadTitlesErrorAction implements Action1<Throwable> {

    final InviteToShareActivity activity;

    LoadTitlesErrorAction(InviteToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        LogUtil.error("InviteToShareActivity -> loadTitles", error);
    }
}
