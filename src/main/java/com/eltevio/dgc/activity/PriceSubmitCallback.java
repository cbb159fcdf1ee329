/*
 * Handles the result of submitting a membership price. Success shows a toast, posts a
 * VipPriceChangeEvent with the activity's vipTimes and the submitted price on the default
 * EventBus, then finishes. A need_auth_phone refusal reopens the phone dialog with the same price,
 * and any other refusal shows the server message.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.SettingVipApi;
import com.eltevio.dgc.entity.event.VipPriceChangeEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 设置会员价格结果：成功后通知社区主页新价格并关闭页面；未验证手机号时弹出验证对话框
 */
class PriceSubmitCallback extends Subscriber<SettingVipApi> {

    final SettingMemConditionActivity activity;
    final String price;

    PriceSubmitCallback(SettingMemConditionActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("设置失败，请稍后重试");
    }

    @Override
    public void onNext(SettingVipApi result) {
        if (result.isRet()) {
            activity.showToast("设置成功");
            // vipTimes is read from the activity when the result arrives, not when the price was
            // submitted.
            EventBus.getDefault().post(new VipPriceChangeEvent(activity.vipTimes, price));
            activity.finish();
        } else if (result.need_auth_phone) {
            activity.showAuthDialog(price);
        } else {
            activity.showToast(result.msg);
        }
    }
}
