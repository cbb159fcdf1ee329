/*
 * Emits no titles and completes each subscriber at once, so subscribers see only onCompleted and
 * neither the title action nor the error action runs.
 */
package com.eltevio.dgc.personal.invite_share;

import com.eltevio.dgc.entity.ChannelTitle;

import rx.Observable;
import rx.Subscriber;

/**
 * 邀请页列表的标题行来源：标题行已在 initData 里加好，这里没有别的标题，直接结束
 */
class LoadTitlesSourceAction implements Observable.OnSubscribe<ChannelTitle> {

    final InviteToShareActivity activity;

    LoadTitlesSourceAction(InviteToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super ChannelTitle> subscriber) {
        subscriber.onCompleted();
    }
}
