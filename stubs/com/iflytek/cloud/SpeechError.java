/* Stand-in for iFlytek speech (com.iflytek.cloud), another company's service: the recognizer hears the text
 * that the system property "speech.text" holds, or no speech when it is unset; synthesis speaks nothing. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + code + ")" : getMessage();
    }
}
