/*
 * Handles the stored membership price for the price settings screen. A usable config is passed to
 * applyMemPrice; anything else dismisses the loading dialog and shows the server message or a
 * default.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;

import com.eltevio.dgc.entity.api.VipConfigApi;

import rx.Subscriber;

/**
 * 会员价格加载结果：价格与周期都有效时填入页面，否则关闭加载框并提示
 */
class MemPriceCallback extends Subscriber<VipConfigApi> {

    final SettingMemConditionActivity activity;

    MemPriceCallback(SettingMemConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("会员价格加载失败，请稍后重试");
    }

    @Override
    public void onNext(VipConfigApi config) {
        // An invalid pair would make applyMemPrice fetch again, over and over.
        if (config != null && config.isRet() && !TextUtils.isEmpty(config.money) && config.vip_times != -1) {
            // The success branch does not dismiss the loading dialog here.
            activity.applyMemPrice(config.money, config.vip_times);
        } else {
            activity.loadingDialog.dismiss();
            // A vip_times of -1 and an empty money string both count as unset, so either one lands
            // here.
            activity.showToast(config != null && config.msg != null ? config.msg : "尚未设置会员价格");
        }
    }
}
