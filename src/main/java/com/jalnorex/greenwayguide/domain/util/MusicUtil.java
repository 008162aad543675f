package com.jalnorex.greenwayguide.domain.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jalnorex.greenwayguide.service.OnPlayComplete;
import com.jalnorex.zcommon.cfg.ServiceCfg;

import java.io.IOException;

/** The one player of the guide's audio: plays an address, pauses, and is released. */
public class MusicUtil {
    private static final MusicUtil instance = new MusicUtil();
    private MediaPlayer player;

    public static MusicUtil getInstant() {
        return instance;
    }

    /** Plays the audio at the address from its start; the listener is told when it ends or cannot play. */
    public synchronized void playMusic(Context context, String url, final OnPlayComplete listener) {
        relasePlayer();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        try {
            player.setDataSource(ServiceCfg.server(url));
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            relasePlayer();
            if (listener != null) {
                // As the player's own completion, on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete();
                    }
                });
            }
        }
    }

    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void relasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
