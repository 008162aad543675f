/* Stand-in for iFlytek speech (com.iflytek.cloud), another company's service: the recognizer hears the text
 * that the system property "speech.text" holds, or no speech when it is unset; synthesis speaks nothing. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
