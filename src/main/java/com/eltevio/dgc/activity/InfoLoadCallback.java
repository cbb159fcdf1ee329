/*
 * Receives the loaded community record for the info editing screen, keeps it on the activity and
 * fills the name, English name and description fields. It then caches a 200 by 200 logo image
 * built from the record when a logo is present. A failed load only shows a toast, and onCompleted
 * does nothing.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.CommunityPageApi;

import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 社区信息加载结果：保存社区信息，显示名称、英文名、简介和图标
 */
class InfoLoadCallback extends Subscriber<CommunityPageApi> {

    final EditCommunityInfoActivity activity;

    InfoLoadCallback(EditCommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("社区信息加载失败，请稍后重试");
    }

    @Override
    public void onNext(CommunityPageApi info) {
        // A null record leaves both the fields and communityInfo as they were.
        if (info == null) {
            return;
        }
        // Every edit on this screen changes and resends this record.
        activity.communityInfo = info;
        activity.nameTextView.setText(info.getApp_name());
        activity.enNameTextView.setText(info.getEn_name());
        activity.descTextView.setText(info.getApp_desc());
        // Without a logo no image URL is built and cacheIconImage is not called.
        if (info.getApp_logo() != null) {
            activity.cacheIconImage(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, info.getApp_logo(), 200, 200, false));
        }
    }
}
