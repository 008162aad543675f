/*
 * Shows a plain platform WebView with JavaScript on, and passes each navigation the page starts to
 * another app as well.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitaro.greenroad.R;

public class WebDemoActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wv_demo);
        WebView webview = (WebView) findViewById(R.id.wv_demo);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//允许h5执行js
        webview.loadUrl("");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//地址跳转时执行这个方法
                // Each navigated address is loaded in this view and also offered to other apps
                // through ACTION_VIEW. Returning true stops the view's own handling, since the
                // explicit loadUrl has already started the load.
                view.loadUrl(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app opens the link: it stays in the web view alone.
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Returning null lets every request load normally.
                return null;
            }
        });
    }
}
