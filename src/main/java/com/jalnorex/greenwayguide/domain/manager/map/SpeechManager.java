/*
 * Holds one shared speech synthesizer and one shared speech recognizer, each built on first
 * request with the iFlytek cloud engine and then reused. Synthesis settings come from an optional
 * ToolSpeech; when none is set, fixed defaults are used, and setting a new one forces the
 * synthesizer to be rebuilt on the next request. startSpeaking also reads ToolSpeech flags to
 * decide whether a given kind of playback may sound at all.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.listener.SpeechRecognizerListener;
import com.jalnorex.greenwayguide.domain.listener.SpeechSynthesizerListener;
import com.jalnorex.greenwayguide.domain.struct.ToolSpeech;

/*
*语音合成与语音识别
*
* */
public class SpeechManager {
    private SpeechRecognizer m_speechRecognizer;    //语音识别
    private SpeechSynthesizer m_speechSynthesizer;  //语音合成
    /**
     * One listener instance is passed to every startSpeaking call, so all utterances report to the
     * same callbacks.
     */
    private SpeechSynthesizerListener m_listener = new SpeechSynthesizerListener();
    private SpeechRecognizerListener m_recognizerListener;

    //设置界面的语音参数
    private ToolSpeech toolSpeech;


    /**
     * The instance is created when SpeechSingleton is first loaded, which the JVM does once, so
     * every caller shares the same cached engines and settings.
     */
    public static SpeechManager getInstance() {
        return SpeechManager.SpeechSingleton.SPEECH_MANAGER;
    }


    private static class SpeechSingleton {
        public final static SpeechManager SPEECH_MANAGER = new SpeechManager();
    }


    /*
    * 返回语音合成对象
    * */
    public SpeechSynthesizer getSpeechSynthesizer(Context context) {
        // Built only when the cache is empty; the Context of that first call is the one the engine
        // is created with, and later calls' contexts are not used.
        if (m_speechSynthesizer == null) {
            // speaker and stream are indexes into the speech_speaker and speech_stream string
            // arrays, so any value from ToolSpeech must stay within those arrays' bounds or the
            // lookups below throw.
            int speaker = 10, stream = 3, speed = 1, pitch = 55, volume = 60;
            if (null != toolSpeech) {
                speaker = toolSpeech.getSpeaker();
                stream = toolSpeech.getStream();
                speed = toolSpeech.getSpeed();
                pitch = toolSpeech.getPitch();
                volume = toolSpeech.getVolume();
            }
            String[] strSpeaker = context.getResources().getStringArray(R.array.speech_speaker);   //发音人
            String[] strStream = context.getResources().getStringArray(R.array.speech_stream);     //播放器类型
            m_speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);
            // 设置参数
            m_speechSynthesizer.setParameter("voice_name", strSpeaker[speaker]);
            m_speechSynthesizer.setParameter("stream_type", strStream[stream]);
            // Numeric settings are passed to the engine as decimal strings, so the default volume
            // 60 is sent as the text 60.
            m_speechSynthesizer.setParameter("speed", speed + "");
            m_speechSynthesizer.setParameter("volume", volume + "");//设置音量
            m_speechSynthesizer.setParameter("engine_type", "cloud");
            m_speechSynthesizer.setParameter("pitch", pitch + "");
        }
        return m_speechSynthesizer;
    }

    /*
    * playMode：0为主动播放，1为点击播放
    * */
    public void startSpeaking(Context context, String content, int playMode) {
        // Both kinds of playback are allowed when no ToolSpeech is set; the flags are read on
        // every call, so a new ToolSpeech takes effect at once. Any playMode other than 0 or 1
        // speaks nothing.
        boolean isAutoPlay = true, isClickPlay = true;
        if (null != toolSpeech) {
            isAutoPlay = toolSpeech.getIsAutoPlay();
            isClickPlay = toolSpeech.getIsClickPlay();
        }
        if (playMode == 0) {
            if (isAutoPlay) {
                getSpeechSynthesizer(context).startSpeaking(content, m_listener);
            }
        } else if (playMode == 1) {
            if (isClickPlay) {
                getSpeechSynthesizer(context).startSpeaking(content, m_listener);
            }
        }
    }


    /*
    * 返回语音识别对象
    * */
    public SpeechRecognizer getSpeechRecognizer(Context context) {
        // Unlike the synthesizer, the recognizer is never cleared here, so these fixed settings
        // hold for the life of the instance.
        if (m_speechRecognizer == null) {
            m_speechRecognizer = SpeechRecognizer.createRecognizer(context, null);

            // 清空参数
            m_speechRecognizer.setParameter("params", null);
            m_speechRecognizer.setParameter("engine_type", "cloud");// 设置听写引擎
            m_speechRecognizer.setParameter("result_type", "json");// 设置返回结果格式

            String lag = "mandarin";
            // 设置语言
            m_speechRecognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            m_speechRecognizer.setParameter("accent", lag);
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            m_speechRecognizer.setParameter("vad_bos", "4000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            m_speechRecognizer.setParameter("vad_eos", "1000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            m_speechRecognizer.setParameter("asr_ptt", "1");
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            m_speechRecognizer.setParameter("audio_format", "wav");
            m_speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }
        return m_speechRecognizer;
    }


    /**
     * Results arrive through the given listener; the recognizer is created on first use if needed.
     */
    public void startRecognizerListening(Context context, RecognizerListener listener) {
        getSpeechRecognizer(context).startListening(listener);
    }


    public ToolSpeech getToolSpeech() {
        return toolSpeech;
    }

    public void setToolSpeech(ToolSpeech toolSpeech) {
        this.toolSpeech = toolSpeech;
        this.m_speechSynthesizer = null;        //清除合成语音对象，下次获取时按新参数重新创建
    }
}
