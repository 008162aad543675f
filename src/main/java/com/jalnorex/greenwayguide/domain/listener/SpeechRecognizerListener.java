/*
 * Drives the user interface and result handling of a speech recognition session. A dialog is shown
 * when speech begins, animated when it ends, dismissed when a result arrives, and given the error
 * text on an error. Each result's word pieces are joined into one string, stored in an ordered map
 * keyed by its sn value, and passed with the whole map to the intercept callback. Every dialog
 * call swallows any exception, so a callback that arrives before onBeginOfSpeech leaves the dialog
 * alone.
 */
package com.jalnorex.greenwayguide.domain.listener;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.jalnorex.greenwayguide.domain.struct.SpeechRecognizer;
import com.jalnorex.greenwayguide.domain.util.FastJsonUtils;
import com.jalnorex.greenwayguide.domain.widget.dialog.SpeechRecognizerDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：语音识别监听
 */
public class SpeechRecognizerListener implements RecognizerListener {
    /**
     * Held weakly, so get() can return null once the activity is gone, and that null goes to the
     * dialog constructor unchanged.
     */
    protected WeakReference<Activity> m_weakRefActivity;
    private SpeechRecognizerDialog m_dialog;
    /**
     * Insertion-ordered and never cleared in this class, so results build up over the listener's
     * lifetime.
     */
    private HashMap<String,Object> m_mapResult = new LinkedHashMap<>();
    private SpeechRecognizerInterceptListener m_listener;
    public SpeechRecognizerListener(Activity activity, SpeechRecognizerInterceptListener listener){
        this.m_weakRefActivity = new WeakReference<>(activity);
        this.m_listener = listener;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
    }

    @Override
    public void onBeginOfSpeech() {
        try{
            // Each start of speech creates a fresh dialog and replaces the reference to the
            // previous one.
            m_dialog = new SpeechRecognizerDialog(m_weakRefActivity.get());
            m_dialog.show();
        }catch (Exception e){

        }
    }

    @Override
    public void onEndOfSpeech() {
        try{
            m_dialog.startAnimation();
        }catch (Exception e){

        }
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        try{
            // The dialog is dismissed before the result is parsed, so it closes even when parsing
            // or the callback fails.
            if(m_dialog.isShowing()){
                m_dialog.dismiss();
            }
        }catch (Exception e){

        }

        SpeechRecognizer data = FastJsonUtils.toBean(recognizerResult.getResultString(), SpeechRecognizer.class);
        String result = querySpeechRecognizerWSCWW(data);
        Log.e("xc-voice","xc==="+result);
        // A result whose joined text is only "。" is dropped, with no map entry and no callback.
        if(!TextUtils.equals("。",result)){
            // A repeated sn overwrites the earlier text but keeps its original position in the
            // map.
            m_mapResult.put(data.getSn(),result);
            if(m_listener!=null){
                m_listener.onSucess(m_mapResult,result);
            }
        }
    }

    /**
     * Appends the w of every cw in every ws, in order. For example, pieces "a" and "b" under one
     * ws, then "c" under the next, give "abc".
     */
    private String querySpeechRecognizerWSCWW(SpeechRecognizer data) {
        StringBuffer str = new StringBuffer();
        List<SpeechRecognizer.WsBean> listWS = data.getWs();
        for(SpeechRecognizer.WsBean ws: listWS){
            List<SpeechRecognizer.WsBean.CwBean> listW = ws.getCw();
            for(SpeechRecognizer.WsBean.CwBean cc: listW){
                str.append(cc.getW());
            }
        }
        return str.toString();
    }

    @Override
    public void onError(SpeechError speechError) {
        try{
            // The error text reaches the user only while the dialog is showing; otherwise it is
            // discarded.
            if(m_dialog.isShowing()){
                m_dialog.onError(speechError.getPlainDescription(true));
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    /**
     * Returns the live map, so callers see entries that are added later.
     */
    public HashMap<String, Object> getMapResult() {
        return m_mapResult;
    }
}
