package com.mitaro.greenroad.x5webview.bridge;

/** The kinds of call that a web page makes to the app. */
public class JSBridgeType {
    /** A page of the bicycle rental asks for a bicycle job. */
    public static final String bicycle = "bicycle";
}
