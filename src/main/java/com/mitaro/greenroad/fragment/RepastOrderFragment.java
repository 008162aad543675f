/*
 * Shows a food-order web page in an X5 web view and connects its JavaScript bridge to Alipay
 * payment and to the app's login token. initData loads the page with the token as a query
 * parameter, registers the bridge and intercepts link loads so it can run H5 payment. Bridge
 * traffic arrives as EventBus events on the main thread. onJSBridgeMethodPort records the callback
 * port, onJSBridge stores the event and handles payment or token requests, and onLoginSource sends
 * the token once login completes. port and pendingEvent are shared state: earlier events set them
 * and later ones read them.
 */
package com.mitaro.greenroad.fragment;

import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bridge.BridgeWrappers.BridgePortHolder;
import com.mitaro.greenroad.bridge.BridgeWrappers.JsBridgeHolder;
import com.mitaro.greenroad.bridge.BridgeWrappers.StringHolder;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.model.UserBridgeModel;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.LogUtils2;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.bridge.Callback;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.JSBridgeType;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐饮订单
 */
public class RepastOrderFragment extends BaseFragment {


    @BindView(R.id.web_view)
    public X5WebView vWebView;

    /**
     * Callback port for replies to the page. onJSBridgeMethodPort overwrites it and sendToken
     * reads it, so a token reply goes to whichever allowed method last reported a port.
     */
    private String port = "";
    private JsBridgeHolder pendingEvent; //最后收到的事件,登录成功后在 onLoginSource 中使用

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repast_order;
    }
    @Override
    protected void initViews() {
    }

    /**
     * 可以使用eventBus
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "餐饮订单";
    }

    @Override
    protected void initData() {
        // The page URL carries the login token as _token. The token is read once here, so a later
        // login does not change the loaded URL.
        vWebView.loadUrl(UrlConstants.getFoodVerificationUrl()+"?_token="+LoginChecker.getInstance().getToken());
        vWebView.getSettings().setJavaScriptEnabled(true);
        // Registers X5Bridge under the name GreenRoad, the object name pages use to call into
        // native code.
        JSBridge.register("GreenRoad", X5Bridge.class);
        vWebView.setWebViewClient(new WebViewClient() {
            // Every URL the page navigates to passes through here, and the method always returns
            // true, so the web view never loads on its own. http(s) links are either paid through
            // Alipay or loaded explicitly; other schemes are not loaded.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                //支付宝支付
                if (url.startsWith("http") || url.startsWith("https")){
                    final PayTask payTask = new PayTask(getActivity());
                    // fetchOrderInfoFromH5PayUrl yields order info only for an Alipay H5 payment
                    // URL. An empty result means an ordinary link, which the else branch loads.
                    final String payUrl = payTask.fetchOrderInfoFromH5PayUrl(url);
                    if (!TextUtils.isEmpty(payUrl)) {
                        System.out.println("paytask:::::"+url);
                        // h5Pay blocks while the payment runs, so it is called on a new thread.
                        // The return URL is loaded back through view.post because web view calls
                        // must happen on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("payTask:::"+payUrl);
                                final H5PayResultModel result = payTask.h5Pay(payUrl,true);
                                if (!TextUtils.isEmpty(result.getReturnUrl()))
                                {
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.loadUrl(result.getReturnUrl());
                                        }
                                    });
                                }
                            }
                        }).start();
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returns without sending when the user is not logged in. checkLoginWithDialog gets the tag
     * "Bicycle_", and onLoginSource matches that tag as StringHolder text to retry with
     * pendingEvent.
     */
    private void sendToken(JsBridgeHolder event){
        if (!LoginChecker.getInstance().checkLoginWithDialog(getActivity(),
                "Bicycle_")){
            return;
        }
        // 发送 token;
        UserBridgeModel model = new UserBridgeModel();
        // The reply echoes the page's query_url, the stored token and the fixed source "app". It
        // is serialized through Gson into JSON and sent with a Callback bound to the page's web
        // view and the recorded port.
        model.setUrl(event.getJsBridgeModel().getParam().optString("query_url"));
        model.setToken(PreferenceHelper.getInstance().getString("token_"));
        model.setSource("app");
        final Callback callback = new Callback(event.getJsBridgeModel().getWebView(),port);
        try{
            X5Bridge.testThread(event.getJsBridgeModel().getWebView(),new JSONObject(GsonUtils.toJson(model)),callback);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSource(StringHolder source){
        // Only the tag this fragment passed to checkLoginWithDialog triggers a send; other login
        // sources are ignored.
        if(source.getText().equals("Bicycle_")){
            sendToken(pendingEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSBridge(JsBridgeHolder event){
        // Only bicycle-type bridge calls are handled. Each one replaces pendingEvent, so a login
        // that finishes later answers the most recent request.
        if(JSBridgeType.bicycle.equals(event.getJsBridgeModel().getType())){
            // 记住事件,登录后使用
            pendingEvent = event;
            if ("callAlipayH5Payment".equals(event.getJsBridgeModel().getMethod())){
                // 支付宝支付
                byte[] bytes = Base64.decode(event.getJsBridgeModel().getParam().optString("params"),Base64.DEFAULT);
                new AlipayHelper(getActivity()).pay(new String(bytes));
            }else if("requestAccessToken".equals(event.getJsBridgeModel().getMethod())){
                if (!LoginChecker.getInstance().checkLoginWithDialog(getActivity(),
                        "Bicycle_")){
                    return;
                }
                sendToken(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSBridgeMethodPort(BridgePortHolder bridgePortHolder){
        // 只有指定的方法才接收 port
        if ("getCurrentPosition".equals(bridgePortHolder.getBridgePort().getMethod())
                 ||"callAlipayH5Payment".equals(bridgePortHolder.getBridgePort().getMethod())
                 ||"requestAccessToken".equals(bridgePortHolder.getBridgePort().getMethod())
                ){
            port = bridgePortHolder.getBridgePort().getPort();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone after onDestroyView, so the web view is cleared, freed and
        // destroyed here and the field is nulled.
        if (vWebView != null) {
            vWebView.clearView();
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }

        LogUtils2.logInfoWithTag("@@@","===结束了");
    }
}
