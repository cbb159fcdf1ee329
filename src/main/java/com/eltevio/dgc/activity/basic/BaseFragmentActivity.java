/*
 * onCreate reads device and app fields before the three hooks run, so initContentView, initViews
 * and initData can already use them. A PublishSubject carries STOP and DESTROY events.
 * bindToLifecycle and bindUntilEvent turn those events into takeUntil on any Observable, which
 * ends its stream when the chosen event fires.
 */
package com.eltevio.dgc.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.xiaonei.activity.LoginActivity2;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 所有页面的基类：onCreate 里依次调用布局、控件、数据三个钩子；提供 rx 订阅随生命周期结束、提示、登录检查和设备信息。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Emits only STOP and DESTROY. A PublishSubject replays nothing, so a stream bound after an
     * event has fired waits for that event to fire again.
     */
    private final PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();

    protected String deviceId;
    protected String sourceMark = "android";
    protected String appVersion;
    protected String osSdk;
    protected int ibgVersion;
    protected String deviceModel;
    protected String deviceBrand;
    protected String osVersion;
    protected String appVersionName;
    protected int appVersionCode;
    protected int screenWidth;
    protected int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readDeviceInfo();
        initContentView();
        initViews();
        initData();
    }

    /** 设置布局（setContentView）。 */
    protected void initContentView() {
    }

    /** 查找并设置控件。 */
    protected void initViews() {
    }

    /** 加载数据。 */
    protected void initData() {
    }

    private void readDeviceInfo() {
        // ANDROID_ID is read from secure settings for this app on this device.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        osSdk = String.valueOf(Build.VERSION.SDK_INT);
        deviceModel = Build.MODEL;
        deviceBrand = Build.BRAND;
        osVersion = Build.VERSION.RELEASE;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = info.versionName;
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure appVersionName becomes an empty string, and appVersionCode keeps its
            // default of 0.
            appVersionName = "";
        }
        // appVersion and ibgVersion are copies of the version name and code read above.
        appVersion = appVersionName;
        ibgVersion = appVersionCode;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen size in pixels is read once at creation and is not refreshed later.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 未登录时带着 intent 打开登录页并返回 true；已登录返回 false，调用方继续。
     */
    public boolean needLogin(Intent intent) {
        // A non-empty session id counts as logged in, and then nothing is started.
        if (!TextUtils.isEmpty(UserSession.getInstance().getSessionId())) {
            return false;
        }
        // setClass retargets the caller's own intent, so any extras the caller put on it go to the
        // login screen.
        intent.setClass(this, LoginActivity2.class);
        startActivity(intent);
        return true;
    }

    /** 订阅在页面销毁时结束。 */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }

    /** 订阅在页面到达 event 时结束。 */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final LifecycleEvent event) {
        // The filter lets only the chosen event through, and takeUntil then completes the source
        // and unsubscribes it upstream.
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    protected void onStop() {
        // The event is emitted before super.onStop, so bound streams end before the framework's
        // stop handling runs.
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
