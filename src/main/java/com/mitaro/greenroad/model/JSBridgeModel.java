package com.mitaro.greenroad.model;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/** A call of a web page to the app: the page's view, the kind and method asked for, and its parameters. */
public class JSBridgeModel {
    private final WebView webView;
    private final String type;
    private final String method;
    private final JSONObject param;

    public JSBridgeModel(WebView webView, String type, String method, JSONObject param) {
        this.webView = webView;
        this.type = type;
        this.method = method;
        this.param = param;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getType() {
        return type;
    }

    public String getMethod() {
        return method;
    }

    public JSONObject getParam() {
        return param;
    }
}
