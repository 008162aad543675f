/*
 * Drives one screen that either registers a new account by phone number (mode 0) or binds a phone
 * number (any other mode), then logs in with that phone and password. Taps are forwarded to the
 * AuthPresenter, and its results come back through the VisitorView callbacks below. showBindResult
 * starts a 60-second resend countdown, showRegister and showVisitorInfo chain into
 * presenter.login, and showLogin stores the session and decides where to go next. Intent extras
 * carry the mode, the caller's source tag and third-party ids through this flow; they are read in
 * initViews, in the register handler and in showLogin.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.jakewharton.rxbinding.view.RxView;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.VisitorLoginContract;
import com.mitaro.greenroad.presenter.AuthPresenter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.LogUtils2;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.obranix.bluebook.bean.login.ThreeLoginBean;
import com.obranix.bluebook.net.Api;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends MvpActivity<VisitorLoginContract.VisitorView, AuthPresenter> implements VisitorLoginContract.VisitorView {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tel)
    EditText vTel;
    @BindView(R.id.verification)
    EditText vVerification;
    @BindView(R.id.btn_verification)
    Button vBtnVerification;
    @BindView(R.id.pass)
    EditText vPass;
    @BindView(R.id.confirm_pass)
    EditText vConfirmPass;
    @BindView(R.id.btn_register)
    Button vBtnRegister;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;
    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.checkbox)
    CheckBox vCheckbox;
    @BindView(R.id.tv_agreement)
    TextView vTvAgreement;

    private String title;
    /**
     * Held so the countdown can stop itself when it runs out and so onDestroy can cancel it; null
     * until the first code request succeeds.
     */
    private Subscription countdownSubscription;
    /**
     * 倒计时时间
     */
    private final int countdownSeconds = 60;
    private String initialTel;
    /**
     * 0 means register. Any other value from the "index" extra means bind: the phone field is
     * prefilled, and a value of 1 sends index 2 on to ModifyInfoActivity.
     */
    private int registerMode = 0;
    /**
     * Caller's "ConstantLogin_" extra; it becomes null when the extra is absent, which showLogin
     * treats like empty.
     */
    private String loginSource = "";
    /**
     * Snapshots of the trimmed form fields, taken when the register button is tapped.
     */
    private String inputTel;
    private String inputCode;
    private String inputPass;
    private String inputConfirmPass;

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        loginSource = getIntent().getStringExtra("ConstantLogin_");
        registerMode = getIntent().getIntExtra("index", 0);
        initialTel = getIntent().getStringExtra("tel");
        // Only mode 0 leaves the phone field empty; in bind mode the "tel" extra is put into it so
        // the user need not retype it.
        if (registerMode == 0) {
            title = "注册";
        } else {
            title = "绑定手机号";
            vTel.setText(initialTel);
        }
        vHeaderTitle.setText(title);
        // Registering here lets ActivityStack.finishAll in showLogin close this screen along with
        // the others in the stack.
        ActivityStack.getInstance().addActivity(this);
        getTopbarHight(vTopBar);
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(RegisterActivity.this, view);
            }
        });
        // The filter drops a tap when the trimmed phone text fails GreenRoadUtils.isMobileNumber
        // and shows a toast instead, so only numbers that pass reach the presenter.
        RxView.clicks(vBtnVerification).filter(click -> {
            boolean flag = true;
            if (!GreenRoadUtils.isMobileNumber(vTel.getText().toString().trim())) {
                showToastText("请输入有效11位手机号");
                flag = false;
            }
            return flag;
        }).subscribe(click -> {
            // The same registerMode that chose the title goes with the code request.
            presenter.bindVisitor(vTel.getText().toString().trim(), registerMode);
        });
        vTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("type", 1004);
                openActivityWithBundle(b, WebViewActivity.class);

            }
        });

        vBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state, the mode and the trimmed fields go to saveVisitorInfo with
                // no checks here, together with the "source" and "openid" extras; the confirmation
                // is passed before the password.
                inputTel = vTel.getText().toString().trim();
                inputCode = vVerification.getText().toString().trim();
                inputPass = vPass.getText().toString().trim();
                inputConfirmPass = vConfirmPass.getText().toString().trim();

                presenter.saveVisitorInfo(
                        vCheckbox.isChecked(),
                        registerMode,
                        inputTel,
                        inputCode,
                        inputConfirmPass,
                        inputPass,
                        getIntent().getStringExtra("source"),
                        getIntent().getStringExtra("openid")
                );
            }
        });

    }


    @Override
    protected void initListeners() {
    }

    @Override
    public void showRegister(VisitorRegistrationBean bean) {
        if (bean.getCode() == 0) {
            // On code 0 the phone and password are read again from the fields, not from inputTel
            // and inputPass, and are used to log in at once.
            presenter.login(vTel.getText().toString().trim(), vPass.getText().toString().trim());
        } else {
            showToastText(bean.getMessage());
        }
    }

    @Override
    public void showVisitorInfo(VisitorRegistrationBean bean) {
        if (bean.getCode() == 0) {
            // Same as showRegister: success logs straight in, anything else shows the server
            // message.
            presenter.login(vTel.getText().toString().trim(), vPass.getText().toString().trim());
        } else {
            showToastText(bean.getMessage());
        }
    }

    @Override
    public void showLogin(final LoginBean bean) {
        final SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Success stores the session in two places: the login flag, visitor id, mobile, token and
        // avatar go to PreferenceHelper, while login_state, avatar and nickName go to the private
        // "user" SharedPreferences file.
        if (bean.getCode() == 0) {
            PreferenceHelper.getInstance().put("login", true);
            PreferenceHelper.getInstance().put("visitorId", bean.getData().getVisitorId());
            PreferenceHelper.getInstance().put("mobile", bean.getData().getMobile());
            PreferenceHelper.getInstance().put("token_", bean.getData().getVisitorToken());
            PreferenceHelper.getInstance().put("avatar", bean.getData().getProfile());

            // commit writes synchronously, so these values are saved before the navigation below
            // runs.
            preferences.edit().putBoolean("login_state", true).commit();
            preferences.edit().putString("avatar", bean.getData().getProfile()).commit();
            preferences.edit().putString("nickName", bean.getData().getNickName()).commit();


            // The visitor id, nickname and profile are then sent to the third-party login service.
            // Its reply arrives later and only adds user_id to the "user" file, so the navigation
            // below does not wait for it, and a failed call leaves user_id unset.
            Log.i("loginbook", "open_id:" + bean.getData().getVisitorId());
            //请求第三方登录接口
            Api.getLoginService()
                    .threeLogin(bean.getData().getVisitorId(), bean.getData().getNickName(), bean.getData().getProfile())
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubcriber() {
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(Object t) {
                            // The cast assumes the transformed stream emits a ThreeLoginBean.
                            ThreeLoginBean tlb = (ThreeLoginBean) t;
                            preferences.edit().putString("user_id", String.valueOf(tlb.getData().getUser_id())).commit();
                        }

                    });


            // A null or empty source, or any source other than "Bicycle_", closes every stacked
            // activity; "Bicycle_" opens ModifyInfoActivity instead and leaves the stack as it is.
            if (TextUtils.isEmpty(loginSource)) {
                ActivityStack.getInstance().finishAll();
            } else if (loginSource.equals("Bicycle_")) {
                Intent intent = new Intent(hostActivity, ModifyInfoActivity.class);
                intent.putExtra("ConstantLogin_", loginSource);
                intent.putExtra("visitorId", bean.getData().getVisitorId());
                LogUtils2.logInfo("----" + bean.getData().getVisitorId());
                // Bind mode 1 forwards index 2 together with the openid extra; mode 0 and any
                // other mode forward index 1, so mode 2, for example, gives index 1.
                if (registerMode == 1) {
                    intent.putExtra("index", 2);
                    intent.putExtra("openid", getIntent().getStringExtra("openid"));
                } else {
                    intent.putExtra("index", 1);
                }
                startActivity(intent);
            } else {
                ActivityStack.getInstance().finishAll();
            }

            showToastText("登录成功");
        } else {
            showToastText(bean.getMessage());
            // A failed login also closes every stacked activity after showing the message.
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    public void showBindResult(BaseReturn br) {
        if (br.getCode() == 0) {
            // Only a code-0 reply starts the countdown, so a rejected request leaves the button
            // usable.
            showToastText("验证码已经发送至您的手机");
            startCountdown();
        } else {
            showToastText(br.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode) {
        // Error code 3 closes this screen; the handler ignores every other code.
        if (3 == errorCode) {
            finish();
        }
    }

    @Override
    public void showMessage(String str) {
        showToastText(str);
    }


    private void startCountdown() {
        // Disabling the button stops further taps from requesting another code while the countdown
        // runs.
        vBtnVerification.setEnabled(false);
        // interval emits 0, 1, 2 and so on, one value per second, with the first after one second;
        // observeOn moves each tick to the main thread because the ticks update views.
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(seconds -> {
                    if (!countdownSubscription.isUnsubscribed()) {
                        // Tick 0 shows "60s" and tick 59 shows "1s"; tick 60, about 61 seconds
                        // after the request, restores the button and ends the subscription.
                        if (seconds == countdownSeconds) {
                            vBtnVerification.setEnabled(true);
                            vBtnVerification.setText("验证码");
                            vBtnVerification.setTextColor(Color.WHITE);
                            countdownSubscription.unsubscribe();
                        } else {
                            vBtnVerification.setText((countdownSeconds - seconds) + "s");
                            vBtnVerification.setTextColor(0xff5b6066);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps pending ticks from updating the button after the activity is
        // destroyed.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
