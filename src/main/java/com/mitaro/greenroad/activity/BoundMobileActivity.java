/*
 * Finishes a third-party sign-in that needs a phone number. The number arrives in the "tel" extra;
 * the user requests an SMS code, enters it, and the screen registers the visitor and then logs in.
 * Requests go through AccountPresenter, whose results come back through the AuthView callbacks.
 * showSmsResult starts a 60-second resend countdown, and showVisitorRegistration triggers the
 * third-party login with the intent's openid, access_token, source and oauthKey. showThirdLogin
 * stores the session in preferences and posts an event naming the feature that asked for login.
 * startCountdown and onDestroy share the countdown subscription.
 */
package com.mitaro.greenroad.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.contract.AuthContract;
import com.mitaro.greenroad.presenter.AccountPresenter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class BoundMobileActivity extends MvpActivity<AuthContract.AuthView, AccountPresenter>
        implements AuthContract.AuthView {

    private String titleText = "绑定手机号";
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tel)
    TextView vTel;
    @BindView(R.id.verification)
    EditText vVerification;
    @BindView(R.id.btn_verification)
    Button vBtnVerification;
    @BindView(R.id.next)
    Button vNext;
    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;

    //读秒
    private int countdownSeconds = 60;
    /**
     * Held so the tick handler can stop itself when the countdown ends and onDestroy can cancel a
     * running countdown.
     */
    private Subscription timerSubscription;
    //手机号
    private String telNumber;
    //登录类型
    private String loginType = null;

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
        return R.layout.activity_bound_mobile;
    }

    @Override
    protected void initViews() {
        getTopbarHight(vTopBar);
        // Names the feature that started the login; showThirdLogin matches it against "Bicycle_",
        // "Event_" and "Electromobile_".
        loginType = getIntent().getStringExtra("ConstantLogin_");
        telNumber = getIntent().getStringExtra("tel");

        vHeaderTitle.setText(titleText);

        // The number is displayed rather than typed here, and both buttons read it back from this
        // view.
        vTel.setText(telNumber);

        // The flow's screens close in showThirdLogin whether that login succeeds or fails.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        // Tapping the background hides the soft keyboard.
        vLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(BoundMobileActivity.this, v);
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = vTel.getText().toString().trim();
                String verification = vVerification.getText().toString().trim();
                // Both buttons require exactly 11 characters after trimming; only the length is
                // checked, not that they are digits.
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {

                    showToastText("请输入正确的手机号");
                    return;
                }

                // The code must be exactly 4 characters, so "123" or "12345" is rejected before
                // any request.
                if (verification.length() != 4) {
                    showToastText("请输入4位验证码");
                    return;
                }

                // source, openid and visitorId are read straight from the launching intent; a
                // missing extra is passed as null.
                presenter.registerVisitor(tel, verification, getIntent().getStringExtra("source"),
                        getIntent().getStringExtra("openid"), getIntent().getStringExtra("visitorId"));
            }
        });

        vBtnVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = vTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                    showToastText("请输入正确的手机号");
                    return;
                }
                presenter.sendSmsCode(tel);
            }
        });

    }


    @Override
    protected void initListeners() {

    }


    /**
     * 发送验证码后开始读秒，读秒完成后发送按钮恢复可点击
     */
    private void startCountdown() {
        // Disabled first so another code cannot be requested while counting.
        vBtnVerification.setEnabled(false);

        // interval emits 0, 1, 2 and so on, one value per second, off the main thread; observeOn
        // moves each tick to the main thread because the handler changes views.
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long timerId) {

                        // A tick already queued for the main thread can still arrive after
                        // unsubscribe, and this check drops it.
                        if (timerSubscription.isUnsubscribed())
                            return;

                        // Tick n shows countdownSeconds minus n: tick 0 shows "60s", tick 15 shows
                        // "45s", and tick 59 shows "1s". Tick 60 arrives about 61 seconds after
                        // the start, restores the button and stops the timer.
                        if (timerId == countdownSeconds) {
                            vBtnVerification.setEnabled(true);
                            vBtnVerification.setText("验证码");
                            vBtnVerification.setTextColor(0xffffffff);
                            timerSubscription.unsubscribe();
                        } else {
                            vBtnVerification.setText(countdownSeconds - timerId + "s");
                            vBtnVerification.setTextColor(0xff5b6066);

                        }
                    }
                });
    }


    @Override
    public void showVisitorRegistration(VisitorRegistrationBean vrb) {
        // Code 0 means the number was bound, and login is attempted only in that case.
        if (vrb.getCode() == 0) {
            //如果绑定成功，调用第三方登录
            presenter.thirdPartyLogin(getIntent().getStringExtra("openid"), getIntent().getStringExtra("access_token"),
                    getIntent().getStringExtra("source"), getIntent().getStringExtra("oauthKey"));
        } else {
            showToastText(vrb.getMessage());
        }
    }

    @Override
    public void showSmsResult(BaseReturn br) {
        if (br.getCode() == 0) {
            showToastText("验证码已经发送至您的手机");
            // The countdown starts only once the server confirms the code was sent.
            startCountdown();
        } else {
            showToastText(br.getMessage());
        }
    }

    @Override
    public void showThirdLogin(ThirdLoginBean tlb) {
        if (tlb.getCode() == 0) {

            // The session is written to preferences before checkLogin is called.
            PreferenceHelper.getInstance().put("token_", tlb.getData().getVisitorToken());
            PreferenceHelper.getInstance().put("nickName", tlb.getData().getNickName());
            PreferenceHelper.getInstance().put("realName", tlb.getData().getRealName());
            PreferenceHelper.getInstance().put("cardNo", tlb.getData().getCardNo());
            PreferenceHelper.getInstance().put("sex", tlb.getData().getSex());
            PreferenceHelper.getInstance().put("mobile", tlb.getData().getMobile());
            PreferenceHelper.getInstance().put("login", true);
            PreferenceHelper.getInstance().put("visitorId", tlb.getData().getVisitorId());

            //登录成功后开启相应的功能
            if (LoginChecker.getInstance().checkLogin(BoundMobileActivity.this, loginType)) {
                // Only the three known loginType values post an event, each carrying its own
                // string; null, empty or any other value posts nothing.
                if (!TextUtils.isEmpty(loginType) && loginType.equals("Bicycle_")) {
                    EventBus.getDefault().post(new BridgeWrappers.StringHolder("Bicycle_"));
                } else if (!TextUtils.isEmpty(loginType) && loginType.equals("Event_")) {
                    EventBus.getDefault().post(new BridgeWrappers.StringHolder("Event_"));
                } else if (!TextUtils.isEmpty(loginType) && loginType.equals("Electromobile_")) {
                    EventBus.getDefault().post(new BridgeWrappers.StringHolder("Electromobile_"));
                }
            }

        } else {
            showToastText(tlb.getMessage());
        }

        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever sent. Otherwise this stops a running countdown so no tick
        // reaches a destroyed screen.
        if (timerSubscription != null)
            timerSubscription.unsubscribe();
        super.onDestroy();
    }
}
