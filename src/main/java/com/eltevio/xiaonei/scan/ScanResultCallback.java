/*
 * Receives the server's reading of scanned content as an RxJava subscriber. A reply with isRet
 * true and a non-empty url is opened through owner.openUrl. Any other reply shows its msg, or a
 * default text when msg is empty, and a failed request shows a network error toast.
 */
package com.eltevio.xiaonei.scan;

import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.SoulDownloadApi;

import rx.Subscriber;

/**
 * 服务器解析扫描内容的结果：有链接就打开，否则提示服务器的说明
 */
class ScanResultCallback extends Subscriber<SoulDownloadApi> {

    final ImageLongPressListener owner;

    ScanResultCallback(ImageLongPressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(owner.context, "识别结果获取失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(SoulDownloadApi result) {
        // result is used without a null check, so the source must never emit null.
        if (result.isRet() && !TextUtils.isEmpty(result.getUrl())) {
            owner.openUrl(result.getUrl());
        } else {
            Toast.makeText(owner.context, TextUtils.isEmpty(result.msg) ? "无法识别该二维码" : result.msg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
