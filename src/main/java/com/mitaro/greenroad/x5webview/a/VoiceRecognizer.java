package com.mitaro.greenroad.x5webview.a;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.mitaro.greenroad.x5webview.bridge.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/** The voice assistant of a web page: it hears the user and answers the page with the words ({"text": ...}). */
public class VoiceRecognizer {
    private SpeechRecognizer recognizer;
    private Callback callback;

    public VoiceRecognizer(Context context) {
        recognizer = SpeechRecognizer.createRecognizer(context, null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startListening() {
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                // The last result holds only the closing full stop.
                if (callback != null && !isLast) {
                    try {
                        callback.apply(new JSONObject().put("text", RecognizerResultParser.parseText(result.getResultString())));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            @Override
            public void onError(SpeechError error) {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    public void release() {
        recognizer.cancel();
    }

    /** What a page's call asks of the assistant: to listen, answering on the given callback. */
    public interface Controller {
        void start();

        void setCallback(Callback callback);
    }
}
