/*
 * Bound Android service that plays audio through the MusicUtil singleton. A client binds, casts
 * the binder to AudioBinder and calls getService to reach this instance. It then optionally sets
 * an OnPlayComplete listener and calls start or pause. Unbinding releases the player.
 */
package com.jalnorex.greenwayguide.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalnorex.greenwayguide.domain.util.MusicUtil;

public class AudioPlayService extends Service
{

    private OnPlayComplete m_PlayCompleteListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return new AudioBinder();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        // Releasing the player here ties its lifetime to the client binding rather than to the
        // service.
        MusicUtil.getInstant().relasePlayer();
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    public void setMediaPlayListener(OnPlayComplete listener)
    {
        m_PlayCompleteListener = listener;
    }


    /**
     * 播放路径音频
     */
    public void start(final String audioUrl, final Context context)
    {
        // Each call starts a new thread for playback, so start returns at once; the listener field
        // is read when that thread runs.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                MusicUtil.getInstant().playMusic(context, audioUrl, m_PlayCompleteListener);
            }
        }).start();

    }

    /**
     * 暂停播放
     */
    public void pause()
    {
        MusicUtil.getInstant().pause();
    }

    public class AudioBinder extends Binder
    {
        public AudioPlayService getService()
        {
            return AudioPlayService.this;
        }
    }
}
