/* Stand-in for iFlytek speech (com.iflytek.cloud), another company's service: the recognizer hears the text
 * that the system property "speech.text" holds, or no speech when it is unset; synthesis speaks nothing. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
