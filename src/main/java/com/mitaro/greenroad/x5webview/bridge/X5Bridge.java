package com.mitaro.greenroad.x5webview.bridge;

import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.model.BridgePort;
import com.mitaro.greenroad.model.JSBridgeModel;
import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** The app's side of the web pages' calls: the voice assistant a page starts, the bicycle pages' requests, and answers to a page. */
public class X5Bridge {
    private static VoiceRecognizer.Controller aiListener;

    /** The voice assistant that the open page's calls start. */
    public static void setAiListener(VoiceRecognizer.Controller listener) {
        aiListener = listener;
    }

    /** The page asks to hear the user: the words go back to it. */
    public static void startVoice(WebView webView, JSONObject param, Callback callback) {
        aiListener.setCallback(callback);
        aiListener.start();
    }

    /** A bicycle page asks for the signed-in visitor's token (param "url" or "query_url"): the open list answers it. */
    public static void requestAccessToken(WebView webView, JSONObject param, Callback callback) {
        EventBus.getDefault().post(new BridgeWrappers.BridgePortHolder(new BridgePort("requestAccessToken", callback.getPort())));
        EventBus.getDefault().post(new BridgeWrappers.JsBridgeHolder(new JSBridgeModel(webView, JSBridgeType.bicycle, "requestAccessToken", param)));
    }

    /** Answers the page's call with the given values. */
    public static void testThread(WebView webView, JSONObject param, Callback callback) {
        callback.apply(param);
    }
}
