/*
 * Applies the unified order response to the payment screen. The loading dialog closes first on
 * every path. A missing or refused order shows a toast and leaves activity.order unchanged;
 * otherwise the order is stored and the name, type, amount, warning and pay methods are filled
 * from it.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.entity.api.UnifiedOrderApi;

import rx.Subscriber;

/**
 * 统一下单结果：保存订单，显示交易名称、类型、金额与提醒，按余额更新支付方式
 */
class PayDetailOrderInfoSubscriber extends Subscriber<UnifiedOrderApi> {

    final PayDetailPageActivity activity;

    PayDetailOrderInfoSubscriber(PayDetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("订单信息加载失败，请稍后重试");
    }

    @Override
    public void onNext(UnifiedOrderApi order) {
        activity.loadingDialog.dismiss();
        if (order == null || !order.isRet()) {
            activity.showToast(order != null && order.msg != null ? order.msg : "订单信息加载失败");
            return;
        }
        // The pay button checks order before paying.
        activity.order = order;
        activity.tradeNameView.setText(order.trade_name);
        activity.tradeTypeView.setText(order.trade_type_name);
        // The amount is the yen sign followed by pay_money as received, for example "￥9.90" for
        // 9.90.
        activity.tradeAmountView.setText("￥" + order.pay_money);
        // A null or empty warning hides the whole warning block, so no blank banner stays on
        // screen.
        if (TextUtils.isEmpty(order.warning)) {
            activity.warningLayout.setVisibility(View.GONE);
        } else {
            activity.warningLayout.setVisibility(View.VISIBLE);
            activity.warningContentView.setText(order.warning);
        }
        // The balance and wallet type from this order decide which pay methods the widget offers.
        activity.payMethodView.updateMethods(order.balance, order.wallet_type);
    }
}
