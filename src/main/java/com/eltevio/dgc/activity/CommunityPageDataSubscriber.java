/*
 * Fills the community home page from the server reply: text fields, logo, background, the app
 * download images, the QR code and the channel list. It also puts the same name, link and QR code
 * on an off-screen card that the save-photo button draws later. It always closes the loading
 * dialog first and does nothing more on a null reply.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 社区主页数据：填入社区信息、图片、频道列表和保存用的二维码卡片
 */
class CommunityPageDataSubscriber extends Subscriber<CommunityPageApi> {

    final CommunityPageActivity activity;

    CommunityPageDataSubscriber(CommunityPageActivity activity) {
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
        // The ID comes from the session, not from the reply.
        activity.idTv.setText("ID:" + UserSession.getInstance().getCommunityId());
        activity.nameTv.setText(data.getApp_name());
        // The counts are joined to "" so that setText receives a string; a plain int would be
        // taken as a string resource id.
        activity.memberNumTv.setText("" + data.getUser_cnt());
        activity.channelNumTv.setText("" + data.getKind_cnt());
        activity.linkTv.setText(data.getApp_url());
        activity.briefTv.setText(data.getApp_desc());
        // Only the logo asks for a 200 by 200 image; the other pictures use the shorter overload.
        String logoUrl = ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getApp_logo(), 200, 200, false);
        ImageLoader.load(activity, logoUrl, activity.communityIv);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getBg_img()), activity.bgIv);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getAndroid_img()), activity.androidIv);
        ImageLoader.load(activity, ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getIos_img()), activity.iosIv);
        // The QR address is built once and used for both the page and the card.
        String qrUrl = ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, data.getQr_img());
        ImageLoader.load(activity, qrUrl, activity.codeIv);
        activity.channelAdapter.setData(data.getKind_list());
        // The off-screen card that CommunityPageSavePhotoListener draws into a picture.
        activity.photoNameTv.setText(data.getApp_name());
        activity.photoLinkTv.setText(data.getApp_url());
        ImageLoader.load(activity, qrUrl, activity.photoCodeIv);
    }
}
