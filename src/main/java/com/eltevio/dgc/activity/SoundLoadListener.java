/*
 * Plays the red-packet sound once SoundPool reports that a sample has finished loading.
 */
package com.eltevio.dgc.activity;

import android.media.SoundPool;

/**
 * 红包音效加载完成后播放
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final TearRedPacketActivity activity;

    SoundLoadListener(TearRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // status 0 means the sample loaded.
        if (status == 0) {
            // The sampleId is not checked, so every sample that loads successfully triggers
            // playSound.
            activity.playSound();
        }
    }
}
