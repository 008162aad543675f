package com.mitaro.greenroad.x5webview.bridge;

import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/** The app's side of the web pages' calls: the voice assistant a page starts, and answers to a page. */
public class X5Bridge {
    private static VoiceRecognizer.Controller aiListener;

    /** The voice assistant that the open page's calls start. */
    public static void setAiListener(VoiceRecognizer.Controller listener) {
        aiListener = listener;
    }

    /** Answers the page's call with the given values. */
    public static void testThread(WebView webView, JSONObject param, Callback callback) {
        callback.apply(param);
    }
}
