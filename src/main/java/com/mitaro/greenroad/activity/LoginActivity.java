/*
 * Implements the login screen, offering phone-and-password login plus third-party sign-in through
 * UMShareAPI (WeChat, Weibo, QQ) and Alipay's AuthTask. Password login is checked on the button
 * stream and handed to presenter.login, while each third-party flow first fills the openId,
 * accessToken, loginType and oauthKey fields and then calls presenter.thirdPartyLogin. showLogin
 * and showThirdLogin write the returned profile into PreferenceHelper, the "user"
 * SharedPreferences file and the ConstDef statics, fire an asynchronous threeLogin request for a
 * "user_id", and then route according to the loginFrom extra. A -101 third-party reply forwards
 * the stored fields to MobileVerificationActivity. The Alipay result comes back from a worker
 * thread through authHandler.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.AilLoginBean;
import com.mitaro.greenroad.bean.AuthResult;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.contract.LoginContract;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.presenter.LoginPresenter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.widget.ClearEditText;
import com.obranix.bluebook.bean.login.ThreeLoginBean;
import com.obranix.bluebook.net.Api;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.define.ConstDef;

import rx.functions.Func1;

import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the LoginContract.LoginView for LoginPresenter. The presenter field used by the click
 * handlers and the auth listener comes from MvpActivity.
 */
public class LoginActivity extends MvpActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract
        .LoginView {


    @BindView(R.id.account)
    ClearEditText vAccount;
    @BindView(R.id.pass)
    EditText vPass;
    @BindView(R.id.btn_login)
    Button vBtnLogin;
    @BindView(R.id.btn_register)
    Button vBtnRegister;
    @BindView(R.id.btn_wechat)
    TextView vBtnWechat;
    @BindView(R.id.btn_sina)
    TextView vBtnSina;
    @BindView(R.id.btn_ali)
    TextView btn_ali;
    @BindView(R.id.btn_tencent)
    TextView vBtnTencent;
    @BindView(R.id.forget_pass)
    TextView vForgetPass;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.top_bar)
    View vTopBar;
    /**
     * Returned by getPageName as this page's name.
     */
    private String titleText = "登录";
    /**
     * Written inside the login button's filter and then read by its subscriber. The filter runs
     * first for each tap, so the subscriber always sees the trimmed values it just validated.
     */
    private String account, password;
    /**
     * Set by umAuthListener or authHandler before thirdPartyLogin is called. It is read back in
     * showThirdLogin's -101 branch as "source".
     */
    private String loginType;
    private String accessToken;
    private String openId;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;

    /**
     * Taken from the "ConstantLogin_" extra and null when the caller sent none. It selects the
     * post-login route and is passed on to the register and verification screens.
     */
    private String loginFrom = null;
    /**
     * Holds -1 when the "ActivityType" extra is absent. Only the value 0 sends a successful
     * password login to WebViewActivity.
     */
    private int activityType;
    /**
     * Starts empty and keeps its last value when a platform's data map has no "oauthKey" entry. It
     * is reset to "" by the Alipay flow.
     */
    private String oauthKey = "";

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected String getPageName() {
        return titleText;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initViews() {
        // The extras are read here, before initData attaches any listener, so loginFrom and
        // activityType are set before a tap can use them.
        loginFrom = getIntent().getStringExtra("ConstantLogin_");
        activityType = getIntent().getIntExtra("ActivityType", -1);

        getTopbarHight(vTopBar);
        // Pre-fills the account box with the "mobile" value that showLogin and showThirdLogin save
        // on success.
        vAccount.setText(PreferenceHelper.getInstance().getString
                ("mobile"));

    }

    @Override
    protected void initData() {
        ActivityStack.getInstance().addActivity(this);

        vBtnWechat.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                // WeChat sign-in starts only when the app is installed; otherwise a toast is
                // shown. getPlatformInfo reports back through umAuthListener, whose onComplete
                // sends the credentials to the presenter.
                if (AnalyticsTracker
                        .isWeChatInstalled(LoginActivity
                                .this))
                    UMShareAPI.get(LoginActivity
                            .this).getPlatformInfo(hostActivity,
                            SHARE_MEDIA
                                    .WEIXIN,
                            umAuthListener);
                else {
                    ToastUtil
                            .showToast(LoginActivity
                                            .this,
                                    "微信未安装");
                }

            }
        });
        vBtnSina.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                // Weibo has no install check. A failure reaches umAuthListener.onError, which
                // shows nothing for this platform.
                UMShareAPI.get(LoginActivity
                        .this).getPlatformInfo(hostActivity,
                        SHARE_MEDIA
                                .SINA,
                        umAuthListener);
            }
        });
        vBtnTencent.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                // This follows the same pattern as WeChat. onError also covers the QQ error code 2
                // case with its own prompt.
                if (AnalyticsTracker
                        .isQqInstalled(LoginActivity
                                .this)) {
                    UMShareAPI.get(LoginActivity
                            .this).getPlatformInfo(hostActivity,
                            SHARE_MEDIA
                                    .QQ,
                            umAuthListener);
                } else {
                    ToastUtil
                            .showToast(LoginActivity
                                            .this,
                                    "QQ未安装");
                }
            }
        });
        btn_ali.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                // The Alipay flow has two steps: fetch an auth-info string from infoStrUrl, then
                // pass it to AuthTask. The result returns through authHandler.
                if (AnalyticsTracker.isAlipayInstalled(LoginActivity.this)) {
                    String token = UrlConstants.infoStrUrl+ "?token="+ "YOUR_ALIPAY_APP_ID" ;
                    RequestFactory.newGet(LoginActivity.this,token).showLoading(true)
                            .execute(new StringResponseListener() {
                                @Override public void onResponse(Response<String> response) {
                                    Log.e("xc--ail","ail=="+response.get());


                                    try {
                                        // A body that is not JSON, or that has no "code", throws
                                        // here. The exception is only printed, so the tap ends
                                        // after the loading indicator with no message.
                                        final JSONObject json = new JSONObject(response.get());
                                        // Only code 100 continues, using "data" as the auth-info
                                        // for authV2. Any other code is ignored silently.
                                        if (json.getInt("code") == 100) {
                                            // authV2 blocks until the Alipay page returns, so it
                                            // runs on a new thread rather than on the UI thread.
                                            Runnable authRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    // 构造AuthTask 对象
                                                    AuthTask authTask = new AuthTask(LoginActivity.this);
                                                    // 调用授权接口，获取授权结果
                                                    Map<String, String> result = authTask.authV2(json.optString("data"), true);

                                                    // The result map reaches the UI thread through
                                                    // authHandler, whose handleMessage casts msg.obj
                                                    // back to Map<String, String>. Both sides must keep
                                                    // that type.
                                                    Message msg = new Message();
                                                    msg.obj = result;
                                                    authHandler.sendMessage(msg);
                                                }
                                            };

                                            // Each successful tap starts its own thread, so
                                            // repeated taps can run several authorisations in
                                            // turn.
                                            Thread authThread = new Thread(authRunnable);
                                            authThread.start();
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            });
                }else {
                    ToastUtil.showToast(LoginActivity.this, "支付宝未安装");
                }

            }
        });
        vBtnRegister.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                Bundle bundle = new Bundle();
                // Passing loginFrom along lets the register screen keep the same return route.
                bundle.putString("ConstantLogin_", loginFrom);
                openActivityWithBundle
                        (bundle, RegisterActivity
                                .class);
            }
        });

        // A tap on the background layout hides the soft keyboard.
        vLinearLayout.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                hideKeyboard(LoginActivity
                        .this, view);
            }
        });

        // Each tap is validated in filter, which also stores account and password. Only taps that
        // pass reach subscribe and call presenter.login.
        com.jakewharton.rxbinding.view.RxView.clicks(vBtnLogin)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void
                                                o) {
                        account = vAccount.getText().toString().trim();
                        password = vPass.getText().toString().trim();
                        // Only the length is checked. "13812345678" (11 characters) passes, while
                        // "1381234567" (10) shows the phone-number toast and stops the tap.
                        if (TextUtils.isEmpty(account)
                                || (account !=
                                null && account.length() != 11)) {
                            showToastText("请输入正确的手机号");
                            return false;
                        } else if (TextUtils.isEmpty(password)) {
                            showToastText("密码不允许为空");
                            return false;
                        } else {
                            return true;
                        }
                    }
                }).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void
                                         o) {
                presenter.login
                        (account, password);
            }
        });

        vForgetPass.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                openActivity
                        (ForgetPassActivity
                                .class);
            }
        });

        iv_back.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View
                                        view) {
                onBackPressed();
            }
        });
    }

    /**
     * All listeners are attached in initData, so nothing is added here.
     */
    @Override
    protected void initListeners() {

    }

    /**
     * A code of 0 means success. The profile is written to PreferenceHelper, ConstDef and the
     * "user" file, a threeLogin request is started, and LoginChecker then decides whether routing
     * runs.
     */
    @Override
    public void showLogin(LoginBean o) {
        // Mode 0 is Context.MODE_PRIVATE. This "user" file is written alongside PreferenceHelper,
        // so both stores must be kept in step.
        final SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // Any non-zero code shows the server's message and stores nothing.
        if (o.getCode() == 0) {

            PreferenceHelper.getInstance().put("nickName", o.getData().getNickName());
            PreferenceHelper.getInstance().put("realName", o.getData().getRealName());
            PreferenceHelper.getInstance().put("cardNo", o.getData().getCardNo());
            PreferenceHelper.getInstance().put("sex", o.getData().getSex());
            PreferenceHelper.getInstance().put("mobile", o.getData().getMobile());
            // The "login" flag and the "token_" entry below are what mark the session as signed in
            // within PreferenceHelper.
            PreferenceHelper.getInstance().put("login", true);
            PreferenceHelper.getInstance().put("visitorId", o.getData().getVisitorId());
            PreferenceHelper.getInstance().put("token_", o.getData().getVisitorToken());
            PreferenceHelper.getInstance().put("avatar", o.getData().getProfile());
            PreferenceHelper.getInstance().put("carNum", o.getData().getCarNum());
            PreferenceHelper.getInstance().put("tags", o.getData().getTags());

            // These statics mirror the visitor id and token for code that reads ConstDef instead
            // of preferences.
            ConstDef.visitorId = o.getData().getVisitorId();
            ConstDef.visitorToken = o.getData().getVisitorToken();
            // Each commit is a separate synchronous write to the "user" file.
            preferences.edit().putBoolean("login_state", true).commit();
            preferences.edit().putString("avatar", o.getData().getProfile()).commit();
            preferences.edit().putString("nickName", o.getData().getNickName()).commit();

            Log.i("loginbook", "open_id:" + o.getData().getVisitorId());

            // The visitorId is sent as the openId to threeLogin, with the nickname and avatar. The
            // call is asynchronous, so routing and finish() below do not wait for it.
            String openId = o.getData().getVisitorId();
            String nickName = o.getData().getNickName();
            String avatr = o.getData().getProfile();

                    Api.getLoginService()
                     .threeLogin(openId, nickName,avatr)
                     .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                     .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                     .subscribe(new cn.droidlover.xdroidmvp.net.ApiSubcriber<ThreeLoginBean>() {
                                        // On failure nothing is written, so "user_id" keeps
                                        // whatever value it had before.
                                        @Override
                                        protected void onFail(cn.droidlover.xdroidmvp.net.NetError error) {
                                        }

                                        @Override
                                        public void onNext(ThreeLoginBean threeLoginBean) {
                                            saveUserId(threeLoginBean);
                                        }

                                        private void saveUserId(ThreeLoginBean threeLoginBean) {
                                            // The captured preferences object lets this write run
                                            // even after the activity has finished. An id of 42 is
                                            // stored as the string "42".
                                            preferences.edit().putString("user_id", String.valueOf(threeLoginBean.getData().getUser_id())).commit();
                                        }
                                    });
            // Routing happens only when checkLogin(this, loginFrom) returns true. Otherwise the
            // activity stays open after the data has been saved.
            if (LoginChecker.getInstance().checkLogin(this,
                    loginFrom)) {

                showToastText("登录成功");
                // For the "Bicycle_", "Event_" and "Electromobile_" origins, the same tag is
                // posted on the default EventBus as a StringHolder for whatever subscriber waits
                // on it.
                if (!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Bicycle_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Bicycle_"));
                else if (!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Event_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Event_"));
                else if(!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Electromobile_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Electromobile_"));
                else if ((!TextUtils.isEmpty(loginFrom))&& loginFrom.equals("RuningManage_") && o.getData().getType() == 1) {

                    // This branch needs both the "RuningManage_" origin and getType() == 1. With
                    // type 2, for example, the chain falls through to the activityType checks
                    // below. Dialog value 0 opens MainActivity; any other value sets "admin" and
                    // opens CompetitorActivity.
                    new DialogUtils().showConfirmDialogWithCancel(hostActivity, "是否以高铁赛跑管理员身份登录？", true, new OnValueChangedListener() {
                        @Override
                        public void onValueChanged(int value) {
                            if (value == 0) {
                                openActivity(MainActivity
                                        .class);
                                finish();
                            } else {
                                PreferenceHelper.getInstance().put
                                        ("admin", true);
                                openActivity(CompetitorActivity
                                        .class);
                                finish();
                            }
                        }
                    });
                }else if ((!TextUtils.isEmpty(loginFrom))&& loginFrom.equals("validate_")) {

                    // The "validate_" origin calls the boolean overload of checkLogin on
                    // hostActivity before closing.
                    LoginChecker.getInstance().checkLogin(hostActivity,true);

                    finish();
                } else if (activityType ==0) {

                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    // The mobile read here was just saved above. Mobile 13812345678 gives
                    // getFoodWapUrl() + "?_mobile=13812345678".
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?_mobile=" + PreferenceHelper.getInstance().getString("mobile"));

                    intent.setClass(hostActivity, WebViewActivity.class);
                    intent.putExtras(bundle);
                    hostActivity.startActivity(intent);
                    finish();
                }else {

                    // In every other case, closing the screen returns to whatever started it.
                    finish();
                }

            }
        } else {
            showToastText(o.getMessage());
        }

    }

    /**
     * Code 0 saves the profile as in showLogin, but without carNum and tags and with no success
     * toast. After the origin post, finish() is called for every origin. Code -101 opens phone
     * binding, and any other code shows the server message.
     */
    @Override
    public void showThirdLogin(ThirdLoginBean o) {
        final SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        if (o.getCode() == 0) {

            PreferenceHelper.getInstance().put("token_", o.getData().getVisitorToken());
            PreferenceHelper.getInstance().put("nickName", o.getData().getNickName());
            PreferenceHelper.getInstance().put("realName", o.getData().getRealName());
            PreferenceHelper.getInstance().put("cardNo", o.getData().getCardNo());
            PreferenceHelper.getInstance().put("sex", o.getData().getSex());
            PreferenceHelper.getInstance().put("mobile", o.getData().getMobile());
            PreferenceHelper.getInstance().put("avatar", o.getData().getProfile());
            //是否登录
            PreferenceHelper.getInstance().put("login", true);
            PreferenceHelper.getInstance().put("visitorId", o.getData().getVisitorId());

            preferences.edit().putBoolean("login_state", true).commit();
            preferences.edit().putString("avatar", o.getData().getProfile()).commit();
            preferences.edit().putString("nickName", o.getData().getNickName()).commit();
            ConstDef.visitorId = (o.getData().getVisitorId());
            ConstDef.visitorToken = o.getData().getVisitorToken();

            Log.i("loginbook", "open_id:" + o.getData().getVisitorId());

            String openId = o.getData().getVisitorId();
            String nickName = o.getData().getNickName();
            String avatr = o.getData().getProfile();

                    Api.getLoginService()
                    .threeLogin(openId, nickName,avatr)
                    .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                    .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                            .subscribe(new cn.droidlover.xdroidmvp.net.ApiSubcriber<ThreeLoginBean>() {
                                        @Override
                                        protected void onFail(cn.droidlover.xdroidmvp.net.NetError error) {
                                        }

                                        @Override
                                        public void onNext(ThreeLoginBean threeLoginBean) {
                                            saveUserId(threeLoginBean);
                                        }

                                        private void saveUserId(ThreeLoginBean threeLoginBean) {
                                            String id = String.valueOf(threeLoginBean.getData().getUser_id());
                                            preferences.edit().putString("user_id", String.valueOf(threeLoginBean.getData().getUser_id())).commit();
                                        }
                                    });
            // Unlike showLogin, there are no admin, validate or WebView routes here. Every
            // accepted login posts at most one tag and then closes.
            if (LoginChecker.getInstance().checkLogin(this,
                    loginFrom)) {
                if (!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Bicycle_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Bicycle_"));
                else if(!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Event_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Event_"));
                else if(!TextUtils.isEmpty(loginFrom)&& loginFrom.equals("Electromobile_"))
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BridgeWrappers
                            .StringHolder("Electromobile_"));

                finish();
            }
        } else if (o.getCode() == -101) {
            //跳转至绑定手机号页面
            Bundle bundle = new Bundle();
            // This openId is the field set by umAuthListener or authHandler, not the local openId
            // declared in the code 0 branch.
            bundle.putString("openid",openId);
            bundle.putString("access_token",accessToken);
            bundle.putString("source",loginType);
            bundle.putString("oauthKey",this.oauthKey);
            bundle.putString("ConstantLogin_", loginFrom);
            openActivityWithBundle
                    (bundle, MobileVerificationActivity
                            .class);

        }else {
            showToastText(o.getMessage());

        }


    }

    @Override
    public void onFailure(int i) {

    }

    /**
     * Presenter messages are shown as toasts.
     */
    @Override
    public void showMessage(String s) {
        showToastText(s);
    }

    /**
     * This one listener is shared by the WeChat, Weibo and QQ buttons. Its onComplete derives
     * loginType from the platform.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            Log.e("um-xc","xc="+loginType);
            //获取类型
            if ( platform ==  SHARE_MEDIA.QQ ){
                loginType	  = "QQ";
            }else if (platform ==	 SHARE_MEDIA.WEIXIN){
                loginType  = "WX_APP";
            }else if(platform   ==   SHARE_MEDIA.SINA) {
                loginType =  "weibo";
            }
            // Only "openid", "access_token" and "oauthKey" are copied. A key missing from this map
            // leaves the value from an earlier login in its field.
            for (String key : data.keySet()
                    ) {
                if ("openid".equals(key)
                        ) {
                    openId = data.get(key);

                } else if ("access_token".equals(key
                        )) {
                    accessToken = data.get(key);
                } else if ("oauthKey".equals(key)){
                    oauthKey = data.get(key);
                }
            }


            presenter.thirdPartyLogin(openId, accessToken, loginType,oauthKey);
            // The cached authorisation for the platform is deleted after the request, so the next
            // tap goes through the platform again.
            UMShareAPI.get(LoginActivity.this).deleteOauth(hostActivity, platform, null);
        }


        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

            // Only QQ with error code 2 gets a message. Every other error is silent.
            if (platform ==  SHARE_MEDIA.QQ && i == 2){

                ToastUtil.showToast(LoginActivity.this, "请先安装QQ");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {

        }
    };
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Platform apps return their result through onActivityResult. Forwarding it to UMShareAPI
        // is what lets umAuthListener receive the callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 支付宝登录结果
     */
    Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The only sender shown is the Alipay auth thread, which always puts the authV2 result
            // map in msg.obj.
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            Log.e("xc==","xc==="+resultMap.get("resultStatus"));
            AuthResult res = new AuthResult(resultMap, true);
            // 判断resultStatus 为“9000”则代表授权成功

            if (TextUtils.equals(res.getResultStatus(), "9000")) {
                // The auth code goes to getAlipayUserUrl as the "auto_code" query parameter. The
                // reply is parsed as AilLoginBean, and its userId is used as the login id.
                String url =   UrlConstants.getAlipayUserUrl + "?auto_code=" +res.getAuthCode();

                RequestFactory.newGet(LoginActivity.this,url).showLoading(true)
                        .execute(new StringResponseListener() {
                            @Override public void onResponse(Response<String> response) {
                                AilLoginBean ailLoginBean
                                        = new Gson().fromJson(response.get(),
                                        AilLoginBean.class);
                                // openId is stored for the -101 binding path. accessToken and
                                // oauthKey are passed as "" here, and their fields are set to ""
                                // to match.
                                openId = ailLoginBean.userId;
                                accessToken = "";
                                oauthKey = "";
                                loginType  = "Alipay";

                                // Alipay ends in the same presenter call as the other platforms,
                                // with "Alipay" as the source.
                                presenter.thirdPartyLogin(ailLoginBean.userId, "", loginType,"");

                            }
                        } );
            } else {
                // 其他状态值则为授权失败
                ToastUtil.showToast(LoginActivity.this,"取消登录");

            }
        }
    };
}
