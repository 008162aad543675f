/*
 * Shows a media preview image with a play button, playing video by starting VideoActivity and
 * audio through a bound AudioPlayService. The constructor inflates the layout, loads the image and
 * binds the service only for media types 0 and 1. The service reference arrives later in
 * onServiceConnected, and destroySelf must be called to unbind it. The owner reports the loading
 * state through setiFlage, and the click handler uses that state and the button's selected flag to
 * start, pause or show a toast, while onComplete clears the selected flag when playback ends.
 */
package com.jalnorex.greenwayguide.domain.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.activity.VideoActivity;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;
import com.jalnorex.greenwayguide.service.AudioPlayService;
import com.jalnorex.greenwayguide.service.OnPlayComplete;
import com.jalnorex.greenwayguide.widget.CxRectImageView;
import com.jalnorex.zcommon.util.ValueUtil;

public class VideoPopWindow extends PopupWindow implements OnPlayComplete {
    private Context m_Context;
    private LayoutInflater m_Inflater;
    private View m_contentView;

    private String m_sImageUrl;     // 预览图的URL
    private String m_sMediaUrl;     // 音视频的URL

    private int m_iMediaType;       // 音视频的类型 0：音频；1：视频
    private int m_minor;

    private boolean m_isNormalUrl;  // 音视频的URL是否为正常的：true为正常

    private ImageButton m_btnPlay;
    private CxRectImageView m_videoImage;

    private AudioPlayService m_audioService;
    private ServiceConnection m_serviceConn;

    private static final int MEDIA_AUDIO = 0;       // 音频
    private static final int MEDIA_VIDEO = 1;       // 视频

    private int m_iFlage = 2;           // 多媒体的加载状态：2加载中，3可播放，-1无多媒体

    public VideoPopWindow(Context context, int width, int height, String imageUrl, String mediaUrl, int mediaType, int minor) {
        m_Context = context;
        m_sImageUrl = imageUrl;
        m_sMediaUrl = mediaUrl;
        m_iMediaType = mediaType;
        this.m_minor = minor;

        m_Inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        m_contentView = LayoutInflater.from(m_Context).inflate(R.layout.popupwindow_video, null, false);
        setContentView(m_contentView);

        setWidth(width);
        setHeight(height);

        initWidget();
        setImage();

        initService();
        bindAudioService();

        initListener();
    }

    private void initWidget () {
        m_btnPlay = (ImageButton) m_contentView.findViewById(R.id.btn_video);
        m_videoImage = (CxRectImageView) m_contentView.findViewById(R.id.video_image);

        // m_isNormalUrl is true only for types 0 and 1. It decides whether the service is bound
        // and unbound and, for audio, paused.
        if (m_iMediaType == MEDIA_VIDEO || m_iMediaType == MEDIA_AUDIO) {
            m_isNormalUrl = true;
        }

        // The play button is made visible only for URLs longer than 10 characters; otherwise it
        // keeps the visibility set in the layout.
        if (null != m_sMediaUrl && m_sMediaUrl.length() > 10) {
            m_btnPlay.setVisibility(View.VISIBLE);
        }
    }

    private void setImage() {
        m_videoImage.setTag(m_sImageUrl);
        ImageUtils.rect(m_Context, m_sImageUrl, m_videoImage);
    }

    // 初始化播放管理的服务
    private void initService() {
        // Only the connect callback stores the service; playing and pausing audio go through
        // m_audioService, which is set only once the binding connects.
        m_serviceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                AudioPlayService.AudioBinder binder = (AudioPlayService.AudioBinder) iBinder;
                m_audioService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
    }

    private void bindAudioService() {
        if (m_isNormalUrl) {
            Intent intent = new Intent(m_Context, AudioPlayService.class);
            m_Context.bindService(intent, m_serviceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void initListener() {
        m_btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flag 3 with the button unselected starts playback and selects the button. Flags
                // 2 and -1 only show a toast. Any other case, such as flag 3 with the button
                // already selected, unselects the button and, for audio, pauses the service.
                if (!m_btnPlay.isSelected() && m_iFlage == 3) {
                    m_btnPlay.setSelected(true);
                    if (MEDIA_VIDEO == m_iMediaType) {
                        playVideo();
                    } else if (MEDIA_AUDIO == m_iMediaType) {
                        playMusic();
                    }
                } else if (2 == m_iFlage) {
                    showToast("正在加载多媒体");
                } else if (-1 == m_iFlage){
                    showToast("暂无多媒体信息");
                } else {
                    m_btnPlay.setSelected(false);
                    if (MEDIA_AUDIO == m_iMediaType) {
                        m_audioService.pause();
                    }
                }
            }
        });
    }

    private void playMusic() {
        m_audioService.start(m_sMediaUrl, m_Context);
        // Registering this popup means onComplete clears the button's selected state when the
        // track finishes.
        m_audioService.setMediaPlayListener(this);
    }

    private void playVideo() {
        // This popup is passed along so that completion can be reported back through onComplete.
        VideoActivity.actionStart(m_Context, m_sMediaUrl, this);
    }

    private int dp2PX(int dp) {
        float density = m_Context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 2.625 and 10 dp give 26.25 + 0.5, which the cast
        // cuts to 26.
        int px = (int) (density * dp + 0.5f);
        return px;
    }

    /**
     * Unbinds the service bound in the constructor, so call it when the popup is discarded.
     */
    public void destroySelf() {
        if (m_isNormalUrl) {
            m_Context.unbindService(m_serviceConn);
        }
    }

    public void stopPlay() {
        // Only bound audio is paused; video plays in its own activity and is not stopped here.
        if (m_isNormalUrl && MEDIA_AUDIO == m_iMediaType) {
            m_audioService.pause();
            m_btnPlay.setSelected(false);
        }
    }

    @Override
    public void onComplete() {
        m_btnPlay.setSelected(false);
    }

    /**
     * 展示自定义的Toast
     * @param text
     */
    public void showToast(String text) {
        // Empty text shows nothing. When the toast has a view, it is expected to be a LinearLayout
        // whose first child is the TextView.
        if (!ValueUtil.isEmpty(text)) {
            Toast toast = Toast.makeText(m_Context, text, Toast.LENGTH_SHORT);
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) {
                toastView.setBackgroundResource(R.drawable.bg_toast);
                TextView txt = (TextView) toastView.getChildAt(0);
                txt.setPadding(0, 0, 0, 0);
            }
            toast.show();
        }
    }

    // 动态设置成员变量的值
    public void setiMediaType(int type) {
        // Changing the type after construction does not rebind the service, since binding was
        // decided from the constructor's type.
        m_iMediaType = type;
    }

    public void setiFlage(int iFlage) {
        // Values follow m_iFlage: 3 allows playback, while 2 and -1 only show toasts.
        m_iFlage = iFlage;
    }
}
