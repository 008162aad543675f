/* Stand-in for iFlytek speech (com.iflytek.cloud), another company's service: the recognizer hears the text
 * that the system property "speech.text" holds, or no speech when it is unset; synthesis speaks nothing. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Hears the text of "speech.text" as one final result, in the dictation JSON ({"sn","ls","ws":[{"cw":[{"w"}]}]}). */
    public int startListening(final RecognizerListener listener) {
        listening = true;
        final String text = System.getProperty("speech.text");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listening = false;
                if (text == null || text.isEmpty()) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                    return;
                }
                try {
                    JSONObject word = new JSONObject().put("w", text).put("sc", 0);
                    JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
                    JSONObject json = new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                            .put("ws", new JSONArray().put(ws));
                    listener.onResult(new RecognizerResult(json.toString()), true);
                } catch (JSONException e) {
                    listener.onError(new SpeechError(20999, e.getMessage()));
                }
            }
        });
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }
}
