/* Stand-in for iFlytek speech (com.iflytek.cloud), another company's service: the recognizer hears the text
 * that the system property "speech.text" holds, or no speech when it is unset; synthesis speaks nothing. */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** No voice is played; the listener hears the start and the end. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    public void stopSpeaking() {
    }

    public boolean isSpeaking() {
        return false;
    }
}
