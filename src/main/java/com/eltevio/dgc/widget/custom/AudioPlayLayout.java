/*
 * A text label acting as a play/stop toggle for one audio source. A tap with no player creates
 * one, starts asynchronous preparation and starts playback once it is ready. A tap during
 * playback, the end of the audio and a setup error all go through stopPlay, which releases the
 * player and restores the label. A non-null player field marks the playing state.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

/**
 * Audio row of a post: a tap plays the audio or stops it.
 */
public class AudioPlayLayout extends TextView implements View.OnClickListener {
    private String audioUrl;
    private MediaPlayer player;

    public AudioPlayLayout(Context context) {
        super(context);
        setText("播放语音");
        setOnClickListener(this);
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View v) {
        // A second tap stops playback, including while preparation is still under way.
        if (player != null) {
            stopPlay();
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(audioUrl);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            setText("停止播放");
        } catch (IOException | RuntimeException e) {
            // An exception while setting the source or starting preparation leaves no player
            // behind and resets the label.
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        setText("播放语音");
    }
}
