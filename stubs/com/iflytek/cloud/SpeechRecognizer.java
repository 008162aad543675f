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

    /**
     * Never calls the InitListener, while the iFlytek SDK reports the end of engine setup through
     * onInit.
     */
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

    /**
     * Hears the text of "speech.text" as dictation results ({"sn","ls","ws":[{"cw":[{"w"}]}]}): the words, then the
     * last result, which holds only the closing full stop.
     */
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
                    listener.onResult(new RecognizerResult(result(1, text, false)), false);
                    listener.onResult(new RecognizerResult(result(2, "。", true)), true);
                } catch (JSONException e) {
                    listener.onError(new SpeechError(20999, e.getMessage()));
                }
            }
        });
        return 0;
    }

    private static String result(int sn, String text, boolean last) throws JSONException {
        JSONObject word = new JSONObject().put("w", text).put("sc", 0);
        JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
        return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", new JSONArray().put(ws)).toString();
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    /**
     * Only clears the flag, so a result already posted by startListening still arrives, while the
     * SDK's cancel ends the session without further callbacks.
     */
    public void cancel() {
        listening = false;
    }
}
