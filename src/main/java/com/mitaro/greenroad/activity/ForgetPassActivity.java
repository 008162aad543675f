/*
 * Screen for resetting a password with a phone number and an SMS verification code. initData wires
 * the buttons. The verification button checks the phone number and asks the presenter to send a
 * code, and the reset button passes the phone, the code and both password fields to the presenter.
 * Results come back through the ProfileView callbacks: a successful send starts a 60-second
 * countdown that disables the verification button, and a successful reset closes the screen. The
 * countdown subscription is the state shared by startCountdown, its tick handler and onDestroy.
 */
package com.mitaro.greenroad.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.ProfileContract;
import com.mitaro.greenroad.presenter.RegisterPresenter;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.LogUtils2;

import rx.Subscription;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPassActivity extends
        MvpActivity<ProfileContract.ProfileView, RegisterPresenter> implements
        ProfileContract.ProfileView {

    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;
    @BindView(R.id.tel)
    EditText vTel;
    @BindView(R.id.verification)
    EditText vVerification;
    @BindView(R.id.btn_verification)
    Button vBtnVerification;
    @BindView(R.id.pass)
    EditText vPass;
    @BindView(R.id.new_pass)
    EditText vNewPass;
    @BindView(R.id.btn_reset)
    Button vBtnReset;
    /**
     * Used both as the header text and as the page name.
     */
    private String title = "忘记密码";
    /**
     * Null until a code has been sent, which is why onDestroy checks it before unsubscribing.
     */
    private Subscription countdownSubscription;
    private final int countdownSeconds = 60;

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
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initViews() {
        getTopbarHight(vTopBar);
        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {
        ActivityStack.getInstance().addActivity(this);
        // Tapping the background area dismisses the soft keyboard.
        vLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(ForgetPassActivity.this, v);
            }
        });
        vBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are only trimmed here, not checked; the outcome, including any rejection
                // message, comes back through showUpdateResult.
                String tel = vTel.getText().toString().trim();
                String verification = vVerification.getText().toString().trim();
                String password = vPass.getText().toString().trim();
                String newPassword = vNewPass.getText().toString().trim();
                // The new_pass value goes third and the pass value fourth; keep this order when
                // changing the call.
                presenter.updateProfile(tel, verification, newPassword, password);
            }
        });

        vBtnVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = vTel.getText().toString().trim();
                // A request is made only for a number that GreenRoadUtils.isMobileNumber accepts;
                // otherwise a toast asks for a valid 11-digit number.
                if (!GreenRoadUtils.isMobileNumber(phone)) {
                    showToastText("请输入有效11位手机号");
                } else {
                    presenter.uploadAvatar(phone);
                }
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The button is disabled first so no second code can be asked for while counting.
     * Observable.interval emits 0, 1, 2 and so on one second apart, starting one second after
     * subscribing, and observeOn moves each tick to the main thread so views can be touched. Tick
     * 0 shows 60s, tick 59 shows 1s, and tick 60, about 61 seconds after the send, restores the
     * button.
     */
    private void startCountdown() {
        vBtnVerification.setEnabled(false);
        countdownSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new rx.functions.Action1() {
                    @Override
                    public void call(Object value) {
                        onTick((Long) value);
                    }


                    public void onTick(Long tick) {
                        // Guards against a tick that is handled after the subscription has been
                        // cancelled.
                        if (!countdownSubscription.isUnsubscribed()) {
                            // tick is a Long and is unboxed for the comparison with the int 60.
                            if (tick == countdownSeconds) {
                                vBtnVerification.setEnabled(true);
                                vBtnVerification.setText("验证码");
                                vBtnVerification.setTextColor(Color.WHITE);
                                // Ending the subscription here stops the interval, so the restored
                                // button is not rewritten.
                                countdownSubscription.unsubscribe();
                            } else {
                                vBtnVerification.setText((countdownSeconds - tick) + "s");
                                vBtnVerification.setTextColor(0xFF5B6066);
                            }
                        }
                    }
                });
    }


    @Override
    public void showUpdateResult(BaseReturn result) {
        // A code of 0 means success; any other code shows the server's message and keeps the
        // screen open.
        if (result.getCode() == 0) {
            LogUtils2.logInfo(result);
            finish();
            showToastText("修改成功");
        } else {
            showToastText(result.getMessage());
        }
    }

    @Override
    public void showUploadResult(BaseReturn result) {
        if (result.getCode() == 0) {
            // The countdown starts only after the server confirms the send, so a failed send
            // leaves the button enabled.
            showToastText("验证码已经发送至您的手机");
            startCountdown();
        } else {
            showToastText(result.getMessage());
        }
    }

    @Override
    public void onFailure(int result) {

    }

    @Override
    public void showMessage(String msg) {
        showToastText(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops a running interval so later ticks do not touch the views of a destroyed activity.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
