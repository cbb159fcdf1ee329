/*
 * Reads the community's membership price and period for the home page. It stores both on the
 * activity and shows the price with its time unit. A failed reply, or a price that does not parse,
 * changes nothing.
 */
package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.VipConfigApi;

import rx.Subscriber;

/**
 * 会员价格加载结果：记下价格与周期，并按周期单位显示价格
 */
class CommunityPageVipSubscriber extends Subscriber<VipConfigApi> {

    final CommunityPageActivity activity;

    CommunityPageVipSubscriber(CommunityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("会员价格加载失败");
    }

    @Override
    public void onNext(VipConfigApi config) {
        if (config == null || !config.isRet()) {
            return;
        }
        int price;
        try {
            // The fraction is dropped, so "9.9" shows as 9. A null money makes parseDouble throw
            // NullPointerException, which is caught as well.
            price = (int) Double.parseDouble(config.money);
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        // Both values are stored before the switch. An unknown period code therefore still updates
        // the price and period, while the label keeps its old text.
        activity.vipPrice = price;
        activity.vipTimes = config.vip_times;
        // Same units as onEventMainThread(VipPriceChangeEvent).
        switch (config.vip_times) {
            case 1:
                activity.vipPriceTv.setText(price + "元/年");
                break;
            case 2:
                activity.vipPriceTv.setText(price + "元/月");
                break;
            case 3:
                activity.vipPriceTv.setText(price + "元/周");
                break;
            case 4:
                activity.vipPriceTv.setText(price + "元/天");
                break;
            case 5:
                activity.vipPriceTv.setText(price + "元/小时");
                break;
            case 0:
                activity.vipPriceTv.setText(price + "元/永久");
                break;
        }
    }
}
