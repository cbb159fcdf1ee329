/*
 * Keeps one UploadBinder for its whole life and returns that same instance to every bindService
 * caller. onStartCommand does no work and returns START_NOT_STICKY, so the system does not restart
 * the service after its process is killed. cancelUploads ends the service through stopSelf.
 */
package com.eltevio.xiaonei.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Background service the publish screens start and bind while they compose; the binder lets them
 * cancel its uploads when they leave.
 */
public class UploadFriendlyFileService extends Service {

    private final UploadBinder binder = new UploadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /** Handle the publish screens get from bindService. */
    public class UploadBinder extends Binder {

        /** Cancels the service's uploads: none is queued by its callers, so the service just stops. */
        public void cancelUploads() {
            stopSelf();
        }
    }
}
