/*
 * Checks a phone number with the server while carrying a third-party login forward to registration
 * or account binding. The number typed in vTel is trimmed, must be 11 characters long, and is
 * posted with the source extra to the mobile-only verification endpoint. The reply either shows a
 * toast or leads to the next screen. In the second case, the OAuth extras from the intent are
 * copied into a new bundle with the number and login mode and passed to RegisterActivity or
 * BoundMobileActivity.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.auth.param.AuthParam;
import com.mitaro.greenroad.bean.auth.result.MobileOnlyVerificationBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.ActivityStack;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * @Description 手机号验证
 * 
 */
public class MobileVerificationActivity extends BaseActivity {



    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tel)
    EditText vTel;
    @BindView(R.id.btn_next)
    Button vBtnNext;
    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;

    private String title = "绑定手机号码";
    /**
     * Read from the ConstantLogin_ extra in initViews and passed out again under the same key, so
     * the next screen keeps the login mode.
     */
    private String loginMode = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void initViews() {
        loginMode = getIntent().getStringExtra("ConstantLogin_");
        vHeaderTitle.setText(title);
        getTopbarHight(vTopBar);
    }

    @Override
    protected void initData() {
        vLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background layout dismisses the soft keyboard through the base class
                // helper.
                hideKeyboard(MobileVerificationActivity.this,view);
            }
        });
        // Adds this activity to the app-wide ActivityStack singleton.
        ActivityStack.getInstance().addActivity(this);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only surrounding spaces are trimmed: " 12345678901 " passes as 11 characters,
                // while "1234567890" (10 characters) shows the error toast. The code does not
                // check that the characters are digits.
                String tel = vTel.getText().toString().trim();
                if(!TextUtils.isEmpty(tel)&&tel.length()==11){
                    AuthParam param = new AuthParam();
                    param.setMobile(tel);
                    // The source extra goes into this request and, on success, into the bundle for
                    // the next screen. The request allows caching, and its reply arrives in
                    // onResponse below.
                    param.setSource(getIntent().getStringExtra("source"));
                    ((PostRequestBuilder)RequestFactory.newPostWithBody(hostActivity, UrlConstants.mobileOnlyVerificationUrl, param).setAllowCache(true)).execute(MobileOnlyVerificationBean.class, new ResponseListener<MobileOnlyVerificationBean>() {
                        @Override
                        public void onResponse(Response<MobileOnlyVerificationBean> response) {
                            // Only code 0 goes on. Any other code shows the server's message
                            // instead.
                            if(response.get().getCode()==0){
                                // An isBinding result stops the flow with a toast, and no bundle
                                // is built.
                                if(response.get().getData().isBinding()){
                                    showToastText("该手机号已绑定过第三方账号");
                                }else{
                                    // Collects the OAuth fields from this activity's intent
                                    // together with the verified number and the login mode, so the
                                    // next screen receives the same keys.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tel",tel);
                                    bundle.putString("openid",getIntent().getStringExtra("openid"));
                                    bundle.putString("expires_in",getIntent().getStringExtra("expires_in"));
                                    bundle.putString("access_token",getIntent().getStringExtra("access_token"));
                                    bundle.putString("niceName",getIntent().getStringExtra("niceName"));
                                    bundle.putString("source",getIntent().getStringExtra("source"));
                                    bundle.putString("oauthKey",getIntent().getStringExtra("oauthKey"));
                                    bundle.putString("ConstantLogin_",loginMode);
                                    // getUnique true opens RegisterActivity with index 1. False
                                    // opens BoundMobileActivity and adds the visitorId returned by
                                    // the server.
                                    if(response.get().getData().getUnique()){
                                        bundle.putInt("index", 1);
                                        openActivityWithBundle(bundle,RegisterActivity.class);
                                    }else {
                                        bundle.putString("visitorId",response.get().getData().getVisitorId());
                                        openActivityWithBundle(bundle,BoundMobileActivity.class);
                                    }
                                }

                            }else{
                                showToastText(response.get().getMessage());
                            }
                        }
                    });
                }else{
                    showToastText("请输入正确的手机号");
                }
            }
        });
    }


    @Override
    protected void initListeners() {
    }
}
