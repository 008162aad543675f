package com.mitaro.greenroad.x5webview.bridge;

import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/** The classes whose static methods a web page may call, by the name the pages use. */
public class JSBridge {
    private static final Map<String, Class<?>> exposed = new HashMap<>();

    public static void register(String name, Class<?> type) {
        exposed.put(name, type);
    }

    /** A page's call: the static method(WebView, JSONObject, Callback) of the class registered under the name, answered on the port. */
    public static void call(WebView webView, String name, String method, String params, String port) {
        Class<?> type = exposed.get(name);
        if (type == null) {
            Log.e("JSBridge", "the page's call " + name + "." + method + " failed: no class registered under that name");
            return;
        }
        try {
            type.getMethod(method, WebView.class, JSONObject.class, Callback.class)
                    .invoke(null, webView, new JSONObject(params), new Callback(webView, port));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | JSONException e) {
            Log.e("JSBridge", "the page's call " + name + "." + method + " failed", e);
        }
    }
}
