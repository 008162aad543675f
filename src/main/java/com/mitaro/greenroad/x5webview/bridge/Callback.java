package com.mitaro.greenroad.x5webview.bridge;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/** The answer to a web page's call: it goes back to the page on the port that the call gave. */
public class Callback {
    private final WebView webView;
    private final String port;

    public Callback(WebView webView, String port) {
        this.webView = webView;
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void apply(final JSONObject result) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:JSBridge.onFinish('" + port + "', " + result + ");");
            }
        });
    }
}
