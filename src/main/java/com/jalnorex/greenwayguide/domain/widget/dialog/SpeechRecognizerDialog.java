/*
 * Shows a cancellable dialog with an icon and a status text for speech recognition. startAnimation
 * sets a searching text and image, and onError swaps in a warning image and the given message.
 * Both views are looked up in initView, which BaseDialog calls from onCreate, so these methods
 * need the dialog to have been created first.
 */
package com.jalnorex.greenwayguide.domain.widget.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.widget.dialog.base.BaseDialog;

/**
 * 语音识别动态图Dialog
 */
public class SpeechRecognizerDialog extends BaseDialog {
    private TextView m_textView;
    private ImageView m_imageView;

    public SpeechRecognizerDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speech_recognizer;
    }

    @Override
    public void initView() {
        m_textView = (TextView) m_contentView.findViewById(R.id.tv_text);
        m_imageView = (ImageView)m_contentView.findViewById(R.id.iv_icon);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The null check covers a dismiss before initView has run. Clearing the icon's animation stops
     * it before the window goes away.
     */
    @Override
    public void dismiss() {
        if (m_imageView != null) {
            m_imageView.clearAnimation();
        }
        super.dismiss();
    }

    /**
     * 开始动态图
     */
    public void startAnimation(){
        m_textView.setText("搜索中...");
        m_imageView.setImageResource(R.mipmap.img_search);
    }

    /**
     * 出错时，显示错误图片和错误提示
     * @param text
     */
    public void onError(String text){
        m_textView.setText(text);
        m_imageView.setImageResource(R.mipmap.warning);
    }
}
