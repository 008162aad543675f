/*
 * Holds the speech service app id as a static string.
 */
package com.jalnorex.greenwayguide.domain.constant;

public class SpeechsConstant {
    public static String SPEECH_APPID_SECRET = "YOUR_SPEECH_APPID";
}
