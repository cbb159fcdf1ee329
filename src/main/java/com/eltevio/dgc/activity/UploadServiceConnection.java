/*
 * Binds the second publish screen to the upload service. It stores the service's binder on
 * PublishDynamicActivity2.uploadService when connected and clears it to null when the connection
 * drops.
 */
package com.eltevio.dgc.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltevio.xiaonei.service.UploadFriendlyFileService;

/**
 * 上传服务连接：拿到服务的Binder，退出时用它取消上传
 */
class UploadServiceConnection implements ServiceConnection {

    final PublishDynamicActivity2 activity;

    UploadServiceConnection(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns some other binder type.
        activity.uploadService = (UploadFriendlyFileService.UploadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.uploadService = null;
    }
}
