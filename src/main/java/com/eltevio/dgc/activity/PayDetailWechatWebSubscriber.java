/*
 * Opens WechatPayH5Activity with the returned H5 pay link and the current order. An empty link and
 * a failed request show the same failure toast, and no loading dialog is dismissed on any path
 * here.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.text.TextUtils;

import rx.Subscriber;

/**
 * 微信网页支付下单结果：在网页支付页打开支付链接
 */
class PayDetailWechatWebSubscriber extends Subscriber<String> {

    final PayDetailPageActivity activity;

    PayDetailWechatWebSubscriber(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("获取微信支付信息失败");
    }

    @Override
    public void onNext(String h5Url) {
        if (TextUtils.isEmpty(h5Url)) {
            activity.showToast("获取微信支付信息失败");
            return;
        }
        Intent intent = new Intent(activity, WechatPayH5Activity.class);
        intent.putExtra("h5_url_extra", h5Url);
        // activity.order is set in PayDetailOrderInfoSubscriber after a successful order response.
        intent.putExtra("pay_info_extra", activity.order);
        activity.startActivity(intent);
    }
}
