/*
 * Appends each emitted title to the activity's shared item list and notifies the adapter after
 * every single title.
 */
package com.eltevio.dgc.personal.invite_share;

import com.eltevio.dgc.entity.ChannelTitle;

import rx.functions.Action1;

/**
 * 把标题行加进邀请页列表
 */
class LoadTitlesAction implements Action1<ChannelTitle> {

    final InviteToShareActivity activity;

    LoadTitlesAction(InviteToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ChannelTitle title) {
        activity.itemList.add(title);
        activity.channelAdapter.notifyDataSetChanged();
    }
}
