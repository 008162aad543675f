package com.mitaro.greenroad.x5webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** The app's web view: it can show the page's title in a given view, and its pages call the app as window.JSBridgeNative. */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String name, final String method, final String params, final String port) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        JSBridge.call(X5WebView.this, name, method, params, port);
                    }
                });
            }
        }, "JSBridgeNative");
    }

    /** Shows each page's title in the view. */
    public void setTitle(final TextView titleView) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
    }
}
