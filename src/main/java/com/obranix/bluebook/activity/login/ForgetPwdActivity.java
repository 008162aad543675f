/*
 * Forgot-password screen: the user picks a country code, requests a verification code, then
 * submits the phone, the new password and the code. The country name and number come from
 * CountryActivity when the "from" extra is "choose"; any other value shows 中国 and +86. Send-code
 * calls the presenter's isExist with the phone and the area code minus its first character.
 * startCounting is public and runs a 60-second countdown that disables the send-code button until
 * it ends.
 */
package com.obranix.bluebook.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.present.login.ForgetPwdPresent;

public class ForgetPwdActivity extends XActivity<ForgetPwdPresent> implements View.OnClickListener {

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    EditText phoneEdit;
    EditText codeEdit;
    EditText pwdEdit;
    Button btSignUp;
    TextView btSendCode;
    TextView areaName;
    TextView areaNum;
    TextView chooseArea;

    /**
     * Holds the "from" extra. "choose" means CountryActivity supplied a country.
     */
    private String choose = "";
    private String AreaName;
    private String AreaNum;
    /**
     * The current countdown, or null when none has started or the screen has been destroyed.
     */
    private TimeCount time;

    @Override
    public void initData(Bundle savedInstanceState) {

        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        pwdEdit = (EditText) findViewById(R.id.pwd_edit);
        btSignUp = (Button) findViewById(R.id.bt_sign_up);
        btSendCode = (TextView) findViewById(R.id.bt_sendCode);
        areaName = (TextView) findViewById(R.id.areaName);
        areaNum = (TextView) findViewById(R.id.areaNum);
        chooseArea = (TextView) findViewById(R.id.choose_area);
        back = (LinearLayout) findViewById(R.id.back);

        back.setOnClickListener(this);
        btSendCode.setOnClickListener(this);
        btSignUp.setOnClickListener(this);
        chooseArea.setOnClickListener(this);

        title.setText("忘记密码");

        choose = getIntent().getStringExtra("from");
        if (choose.equals("choose")) {
            AreaName = getIntent().getStringExtra("countryName");
            AreaNum = getIntent().getStringExtra("countryNumber");
            areaName.setText(AreaName);
            areaNum.setText(AreaNum);
        } else {
            areaName.setText("中国");
            areaNum.setText("+86");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPwdPresent newP() {
        return new ForgetPwdPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_area:
                // Opens the picker with "from" = "forget" and closes this screen. The picker
                // starts a new instance of this screen carrying the chosen country.
                startActivity(new Intent(ForgetPwdActivity.this, CountryActivity.class).putExtra("from", "forget"));
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_sendCode:

                // The area label holds text such as "+86"; substring(1) drops the first character,
                // so the presenter receives "86".
                String AreaCode = areaNum.getText().toString();
                String phone = phoneEdit.getText().toString();

                // Only an empty phone field is rejected here; this screen does no format check.
                if (!phoneEdit.getText().toString().equals("")) {
                    getP().isExist(phone, AreaCode.substring(1, AreaCode.length()));
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_sign_up:
                String code = codeEdit.getText().toString();
                String phone2 = phoneEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                // Accepts 6 to 13 characters inclusive. The code field is sent as typed, with no
                // local check.
                if (pwd.length() >= 6 && pwd.length() <= 13) {
                    getP().onChangePwd(phone2, pwd, code);
                } else {
                    Toast.makeText(context, "请输入6到13位的密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 启动倒计时
    public void startCounting() {
        // Each call builds a new 60-second timer and keeps it in time so that onDestroy can cancel
        // it.
        time = new TimeCount();
        time.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button once the activity is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }

    // 倒计时
    private class TimeCount extends CountDownTimer {
        public TimeCount() {
            // 60 seconds in total, with one tick each second.
            super(60000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 42500 ms left shows "42秒". The button stays
            // disabled while the timer ticks.
            btSendCode.setText((millisUntilFinished / 1000) + "秒");
            btSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label so that another code can be requested.
            btSendCode.setEnabled(true);
            btSendCode.setText("获取验证码");
        }
    }
}
