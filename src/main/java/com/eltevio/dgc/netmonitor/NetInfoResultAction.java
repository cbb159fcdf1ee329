/*
 * Subscriber that hands the loaded records to the activity's list adapter, replacing whatever it
 * showed, and toasts when loading failed or there is nothing to show. Its callbacks touch views,
 * so it has to be observed on the main thread.
 */
package com.eltevio.dgc.netmonitor;

import java.util.List;

import rx.Subscriber;

/**
 * 把读出的网络错误记录交给列表显示
 */
class NetInfoResultAction extends Subscriber<List<String>> {

    final ErrorNetInfoActivity activity;

    NetInfoResultAction(ErrorNetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("读取网络错误记录失败");
    }

    @Override
    public void onNext(List<String> records) {
        activity.adapter.setData(records);
        activity.adapter.notifyDataSetChanged();
        if (records.isEmpty()) {
            activity.showToast("暂无网络错误记录");
        }
    }
}
