/*
 * Plays one media URL full-screen and closes itself when playback ends. actionStart stores the URL
 * and completion callback in static fields and then launches the activity, so onCreate reads
 * whatever the latest call stored. onCreate builds the shared layout from FunctionActivity, sizes
 * the VideoView to the display, resolves the URL through ServiceCfg.server, attaches a
 * MediaController and starts playback. Info events from the player hide the loading overlay and
 * pause or resume around buffering. On completion the callback runs before the activity finishes.
 */
package com.jalnorex.greenwayguide.activity;

import com.jalnorex.zcommon.cfg.ServiceCfg;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.activity.baseactivity.FunctionActivity;
import com.jalnorex.greenwayguide.domain.util.WindowsUtils;
import com.jalnorex.greenwayguide.service.OnPlayComplete;

public class VideoActivity extends FunctionActivity implements MediaPlayer.OnInfoListener {
    private VideoView m_VideoView;
    /**
     * Static so the value set in actionStart is visible to the instance the launched Intent
     * creates; a second call before onCreate replaces it.
     */
    private static String m_VideoUrl;
    private MediaController m_Controller;
    private static OnPlayComplete m_playListener;
    public static void actionStart(Context current, String videoUrl, OnPlayComplete playListener){
        m_VideoUrl = videoUrl;
        m_playListener = playListener;
        // The Intent carries no extras; the URL and listener reach the new instance only through
        // the static fields.
        Intent intent = new Intent(current,VideoActivity.class);
        current.startActivity(intent);
    }


    @Override
    public boolean setScreenOrientation() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before showProgressBar and hideTitleBar, because
        // FunctionActivity.setContentView binds the toolbar and overlay those methods use, then
        // runs the empty initView, initData and initListener hooks.
        setContentView(R.layout.activity_video);
        // The loading overlay is shown unless WindowsUtils.isAudioType reports true for the URL;
        // when shown, it stays until onInfo hides it.
        if(!WindowsUtils.isAudioType(m_VideoUrl)){
            showProgressBar();
        }else {
            hideProgressBar();
        }
        hideTitleBar();
        initVideoWidget();
        setWindowSize();
        setVideoUri();
        setController();
        // Called right after the URI is set; VideoView begins playback once the media is prepared.
        m_VideoView.start();
        initVideoListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_VideoView.pause();
    }
    private void initVideoWidget(){
        m_VideoView = (VideoView) findViewById(R.id.video_play_view);
        m_VideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Each listed error code is shown as its raw integer in a short toast; any other
                // code is ignored.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    case MediaPlayer.MEDIA_ERROR_IO:
                        Toast.makeText(VideoActivity.this, what + "", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and the activity stays open.
                return true;
            }
        });
    }
    /**
     * Sizes the VideoView to the display in pixels, for example a 1080x1920 display gives layout
     * params of 1080 by 1920; it needs m_VideoView, so it runs after initVideoWidget.
     */
    private void setWindowSize(){
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenWidth = mDisplayMetrics.widthPixels;
        int screenHeight = mDisplayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = m_VideoView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        m_VideoView.setLayoutParams(layoutParams);
    }
    private void setVideoUri(){
        m_VideoView.setVideoURI(Uri.parse(ServiceCfg.server(m_VideoUrl)));
    }
    private void setController(){
        m_Controller = new MediaController(this);
        m_VideoView.setMediaController(m_Controller);
    }
    private void initVideoListener() {
        m_VideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs when playback reaches the end: pause, notify the listener passed to
                // actionStart, then close the activity.
                mp.pause();
                m_playListener.onComplete();
                finish();
            }

        });
        m_VideoView.setOnInfoListener(this);
    }
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Every info event hides the loading overlay, so the first one the player reports removes
        // it.
        hideProgressBar();
        switch (what) {
            // Buffering start pauses the player and buffering end starts it again, so playback
            // holds while data is loaded.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                //开始缓冲数据
                mp.pause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                //缓冲数据完毕
                mp.start();
                break;
        }
        return true;
    }

}
