/*
 * Hosts a web page whose title and URL come from SiteLinks in an X5 web view with the GreenRoad
 * JavaScript bridge, and lets that page drive a voice recognizer. initViews fills in the title and
 * URL and gives X5Bridge a controller that forwards start and callback calls to the recognizer.
 * initData enables JavaScript and registers the bridge, and initListeners loads the URL and
 * installs the WebViewClient. That client keeps http(s) links in the web view, sends other schemes
 * to external apps and toggles the back button from the history index. onDestroy tears down the
 * web view and releases the recognizer.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.SiteLinks;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.mitaro.greenroad.x5webview.bridge.Callback;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class WebViewChuChuFragment extends BaseFragment {


    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.web_view)
    X5WebView vWebView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    private String title, url;
    /**
     * Stays true until the first page finishes, so the initial load leaves the back button as
     * initViews set it.
     */
    private boolean firstLoad = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    private VoiceRecognizer aiAssistant;

    @Override
    protected void initViews() {

        // Hidden at first; onPageFinished shows it only when history goes past the first entry.
        vBack.setVisibility(View.INVISIBLE);
        // getXiaoaiSiteEntry is read as a two-element array: index 0 is the header title and index
        // 1 is the URL loaded in initListeners.
        title = SiteLinks.getXiaoaiSiteEntry()[0];
        url = SiteLinks.getXiaoaiSiteEntry()[1];
        vWebView.setTitle(vHeaderTitle);

        aiAssistant = new VoiceRecognizer(getContext());
        // The bar gets full width and a height of 25, and LayoutParams sizes are in pixels, not
        // dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 25);
        llBar.setLayoutParams(lp);


        // The controller is set on X5Bridge, so bridge calls from the page start listening and
        // pass their Callback on to the recognizer.
        X5Bridge.setAiListener(new VoiceRecognizer.Controller() {
            @Override
            public void start() {
                aiAssistant.startListening();
            }

            @Override
            public void setCallback(Callback callback) {
                aiAssistant.setCallback(callback);
            }
        });

        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        vWebView.getSettings().setJavaScriptEnabled(true);
        JSBridge.register("GreenRoad", X5Bridge.class);
    }

    @Override
    protected void initListeners() {
        vWebView.loadUrl(url);
        vWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets the web view load http and https links itself. Every other
            // scheme is handled here and returns true. For example, "tel:..." gets a generic
            // ACTION_VIEW intent, while a "qqmap..." link skips that intent and goes to the map
            // checks below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean r = false;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // Starting an intent for a scheme no app handles throws, so the exception is
                    // caught and ignored and the page stays as it is.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (!url.startsWith("qqmap") && !url.startsWith("bdapp") && !url.startsWith("amapuri")) {
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }

                    // 地图应用未安装时打开其下载页
                    if (url.startsWith("qqmap")) {
                        // Each of the three map schemes checks whether the matching map app's data
                        // directory exists. If it does, the link opens as an intent; otherwise
                        // openExternalApp opens the app's download page.
                        File file = new File("/data/data/com.tencent.map");
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            openExternalApp("https://pr.map.qq.com/j/tmap/download");
                        }
                    }
                    if (url.startsWith("bdapp")) {
                        File file = new File("/data/data/com.baidu.BaiduMap");
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }else{
                            openExternalApp("https://map.baidu.com/zt/client/index/");
                        }
                    }
                    if (url.startsWith("amapuri")) {
                        File file = new File("/data/data/com.autonavi.minimap");
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }else{
                            openExternalApp("https://wap.amap.com/");
                        }
                    }
                    r = true;
                }
                return r;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first finished load only clears the flag. After that, a history index of 0
                // hides the back button and any higher index shows it.
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    if (vWebView.copyBackForwardList().getCurrentIndex() == 0) {
                        vBack.setVisibility(View.GONE);
                    } else {
                        vBack.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return title;
    }

    private void goBack() {
        // Steps back one entry only when there is one, so a tap on the first page does nothing.
        if (vWebView.copyBackForwardList().getCurrentIndex() > 0) {
            vWebView.goBackOrForward(-1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown happens in onDestroy, so the web view outlives onDestroyView until the fragment
        // itself is destroyed.
        if (vWebView != null) {
            vWebView.clearView();
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }

        if (aiAssistant != null) {
            aiAssistant.release();
        }

    }

    /**
     * Opens the given URL with ACTION_VIEW, so an installed browser or app handles it outside this
     * web view.
     */
    private void openExternalApp(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
