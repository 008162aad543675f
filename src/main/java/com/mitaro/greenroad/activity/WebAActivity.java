/*
 * Shows a web page in an activity with a header title, a back button and an optional navigation
 * bar, and lets the page call into Java. initViews reads the intent extras, picks the title and
 * hands a voice controller to X5Bridge. initData turns on JavaScript and registers the "android"
 * interface and the "GreenRoad" bridge. initListeners loads the url that initViews stored, so
 * initViews has to run first. onDestroy tears the web view down and then releases the recognizer.
 */
package com.mitaro.greenroad.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.SiteLinks;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.a.VoiceRecognizer;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小爱界面
 */

public class WebAActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.web_view)
    X5WebView vWebView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.ll_guide)
    LinearLayout vLlGuide;
    /**
     * Created in initViews and reached only through the controller handed to X5Bridge. onDestroy
     * releases it.
     */
    private VoiceRecognizer bridgeHandler;
    private String url;


    private String title;
    /**
     * Stays true until the first onPageFinished, so the first finished page never reaches the
     * back-button check.
     */
    private boolean firstLoad = true;
    /**
     * Recorded only from intercepted addresses that contain "http". onResume reloads the page
     * while it is set and does not start with the pay prefix.
     */
    private String lastUrl;//本地保存最后一次访问的url


    @Override
    protected void initViews() {
        vHeaderTitle.setText("");
        vBack.setVisibility(View.VISIBLE);
        // The first element of the site entry is the default title. One fixed value is replaced by
        // an empty title, and a non-empty queryTitle extra later overrides both.
        title = SiteLinks.getXiaoaiSiteEntry()[0];
        if (title != null && "楚楚".equals(title)) {
            title = "";
        }
        // This is null when the extra is missing, and initListeners then loads nothing.
        url = getIntent().getStringExtra("infoUrl");
        boolean notShowTitle = getIntent().getBooleanExtra("notShowTitle", false);
        String queryTitle = getIntent().getStringExtra("queryTitle");//设置标题
        boolean scenicToWeb = getIntent().getBooleanExtra("scenicToWeb", false);//是否是从景点界面跳转过来的
        if (scenicToWeb) {
            vLlGuide.setVisibility(View.VISIBLE);
        }
        vLlGuide.setOnClickListener(new View.OnClickListener() {//导航
            @Override
            public void onClick(View view) {
                // The coordinate list holds longitude before latitude. For example, lat 30.5 and
                // lng 114.3 give [114.3, 30.5], while the separate setters get the same two
                // values. Missing extras make both 0.
                CXPntAtt cxPntAtt = new CXPntAtt();
                List<Double> coor = new ArrayList<>();
                double lat = getIntent().getDoubleExtra("lat", 0);
                double lng = getIntent().getDoubleExtra("lng", 0);
                coor.add(lng);
                coor.add(lat);
                cxPntAtt.setCoor(coor);
                MapNavigator mapNavigator = new MapNavigator();
                cxPntAtt.setLatitude(lat);
                cxPntAtt.setLongitude(lng);
                // title is read when the button is clicked, so the queryTitle override applied
                // further down is already in place by then.
                if (!TextUtils.isEmpty(title)) {
                    cxPntAtt.setName(title);
                } else {
                    cxPntAtt.setName("");
                }
                mapNavigator.showNavigationPopup(cxPntAtt, WebAActivity.this, vBack);

            }
        });
        // A non-empty queryTitle wins over the site entry title. It is set after the guide
        // listener is made, and that listener reads it only on a click.
        if (!TextUtils.isEmpty(queryTitle)) {
            title = queryTitle;
        }

        // Unless notShowTitle is true, the web view is given the header TextView.
        if (!notShowTitle) {
            vWebView.setTitle(vHeaderTitle);
        }

        bridgeHandler = new VoiceRecognizer(this);
        llBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));//设置状态栏高度
        // The controller forwards the bridge's start and setCallback calls to bridgeHandler.
        // bridgeHandler already exists here because it is created just above.
        X5Bridge.setAiListener(new VoiceRecognizer.Controller() {
            @Override
            public void start() {
                bridgeHandler.startListening();
            }

            @Override
            public void setCallback(com.mitaro.greenroad.x5webview.bridge.Callback callback) {
                bridgeHandler.setCallback(callback);
            }
        });
        // Shows the final title, which is empty, the site entry title, or queryTitle.
        vHeaderTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置js支持，默认禁用
        vWebView.getSettings().setJavaScriptEnabled(true);//允许网页执行javascript脚本
        //保持js可调用java
        vWebView.addJavascriptInterface(this, "android");

        // Hands X5Bridge to JSBridge under the name "GreenRoad".
        JSBridge.register("GreenRoad", X5Bridge.class);
    }

    /**
     * Page script reaches this through the "android" interface added in initData. It shows s as a
     * long toast.
     */
    @JavascriptInterface
    public void show(String s) {
        Toast.makeText(hostActivity, s, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 微信支付
         */
        if (lastUrl != null && !lastUrl.startsWith("https://wx.tenpay")) {//表单提交后生成的支付参数地址
            // Any page address recorded before leaving makes the page reload on return, except one
            // that starts with the pay-parameter prefix.
            vWebView.reload();
        }
    }

    @Override
    protected void initListeners() {
        // url comes from the infoUrl extra and may be null.
        if (url != null) {
            vWebView.loadUrl(url);
        }

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only addresses containing "http" are recorded. Custom schemes such as the pay
                // link still reach the check below.
                if (s.contains("http")) {
                    lastUrl = s;
                }
                // The weixin pay scheme is handed to whatever app takes it through ACTION_VIEW.
                // Returning true keeps the web view from trying to load it.
                if (s.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    String wechatUrl = s;
                    intent.setData(Uri.parse(wechatUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app takes the payment link: the page stays as it is.
                    }
                    return true;
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://webtest.example");
                    // Addresses containing "orderdetails.jspx" are loaded again with the Referer
                    // header added. Every other http address returns false and loads as normal.
                    if (s.contains("orderdetails.jspx")) {
                        webView.loadUrl(s, extraHeaders);
                        return false;
                    }
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The first finished page only clears the flag. Later pages show the back button
                // when the history index is above 0, which is index 1 after following one link.
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    WebBackForwardList copyBackForwardList = vWebView.copyBackForwardList();
                    int currentIndex = copyBackForwardList.getCurrentIndex();
                    if (currentIndex == 0) {

                    } else {
                        vBack.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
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

    /**
     * Steps back one history entry when there is an earlier one, and otherwise closes the
     * activity.
     */
    private void goBack() {
        WebBackForwardList copyBackForwardList = vWebView.copyBackForwardList();
        String copyBackForwardListSize = copyBackForwardList.getSize() + "..." + copyBackForwardList.getCurrentIndex();
        int currentIndex = copyBackForwardList.getCurrentIndex();
        if (currentIndex > 0) {
            vWebView.goBackOrForward(-1);
        } else {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a view that has already been cleared, and the field is nulled
        // after destroy.
        if (vWebView != null) {
            vWebView.clearView();
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }
        if (bridgeHandler != null) {
            bridgeHandler.release();
        }
    }


    /**
     * Opens url in another app through ACTION_VIEW. startActivity throws ActivityNotFoundException
     * when no app takes it.
     */
    private void openUrlExternally(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WebAActivity_ViewBinding after the base onCreate.
        ButterKnife.bind(this);
    }
}
