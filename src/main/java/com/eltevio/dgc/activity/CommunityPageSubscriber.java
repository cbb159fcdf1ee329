/*
 * Fills the community introduction page from the server reply. It keeps the reply on the activity
 * so the share button can pass it on. A null reply only closes the loading dialog.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;

import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 社区介绍页数据：保存社区信息并填入名称、链接、图标、下载二维码、人数与简介
 */
class CommunityPageSubscriber extends Subscriber<CommunityPageApi> {

    final CommunityInfoActivity activity;

    CommunityPageSubscriber(CommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("社区信息加载失败，请稍后重试");
    }

    @Override
    public void onNext(CommunityPageApi data) {
        activity.loadingDialog.dismiss();
        if (data == null) {
            return;
        }
        // ShareCommunityClickListener hands this on to the share screen.
        activity.communityPage = data;
        activity.communityNameText.setText(data.getApp_name());
        activity.englishNameText.setText(data.getEn_name());
        activity.urlText.setText(data.getApp_url());
        // The member count appears twice: with a label here, and as a bare number below.
        activity.memberNumText.setText("成员:" + data.getUser_cnt());
        activity.channelNumText.setText("频道:" + data.getKind_cnt());
        // Joined to "" because setText with an int looks up a string resource.
        activity.communityMemberNumText.setText("" + data.getUser_cnt());
        activity.introduceText.setText(data.getApp_desc());
        // The logo is requested at 200 by 200; the app download images and the QR code use the
        // default size.
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getApp_logo(), 200, 200, false), activity.communityImage);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getAndroid_img()), activity.androidImage);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getIos_img()), activity.iosImage);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getQr_img()), activity.qrImage);
    }
}
