/*
 * Shared helper that sends an SMS code request for a phone number and purpose. It then keeps the
 * button disabled until the request fails or a 60-second countdown ends. The parameters are built
 * as a map, turned into JSON with Gson, and wrapped by SMSCodeJni before going to sendSmsCode. The
 * button is the only state carried across the request and the timer.
 */
package com.eltevio.xiaonei.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.SMSApi;
import com.eltevio.jni.SMSCodeJni;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 获取短信验证码：注册、管理员注册、找回密码三处共用；请求后按钮倒计时 60 秒
 */
class SmsCodeRequest {

    /**
     * Total countdown in milliseconds. The label shows the remaining whole seconds, rounded down
     * by integer division.
     */
    private static final long COUNT_DOWN_MS = 60000L;

    private SmsCodeRequest() {
    }

    /**
     * @param type 验证码用途：register、admin_register、find_pwd
     */
    static void send(final Activity activity, String phone, String countryCode, String type, final Button button) {
        // Rejects null, empty or whitespace-only numbers before anything is sent or disabled.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The trimmed number is sent, so spaces around the field's text never reach the server.
        params.put("phone", phone.trim());
        params.put("country_code", countryCode);
        params.put("type", type);
        String data = new SMSCodeJni().getRequestParams(activity, new Gson().toJson(params));
        // Disabled before the call so repeated taps cannot send several requests. Every path below
        // either re-enables the button or hands it to the countdown.
        button.setEnabled(false);
        ApiClient.getApi().sendSmsCode(data)
                .compose(SchedulerUtil.<SMSApi>applySchedulers())
                .subscribe(new Subscriber<SMSApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error gives the button back at once.
                        button.setEnabled(true);
                        Toast.makeText(activity, "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SMSApi result) {
                        if (result.isRet()) {
                            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                            // Only a successful send starts the countdown; the button stays
                            // disabled until onFinish.
                            startCountDown(button);
                        } else {
                            button.setEnabled(true);
                            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static void startCountDown(final Button button) {
        // The label is captured before the countdown text replaces it, so onFinish can restore the
        // original text.
        final CharSequence label = button.getText();
        new CountDownTimer(COUNT_DOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 42500 ms left shows 42, because integer division drops the
                // fraction.
                button.setText((millisUntilFinished / 1000L) + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setText(label);
                button.setEnabled(true);
            }
        }.start();
    }
}
