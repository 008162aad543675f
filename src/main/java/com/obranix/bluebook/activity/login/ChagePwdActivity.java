/*
 * Password-change screen. It reads the stored phone and password from the "user" shared
 * preferences, pre-fills the old-password field, and on submit runs local checks before handing
 * phone, old and new password to the presenter's UserchagePwd. The checks run in a fixed order:
 * new-password length, difference from the old password, match with the repeat. The first failure
 * shows one toast and stops.
 */
package com.obranix.bluebook.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.present.login.ChagePwdPresent;
import com.obranix.bluebook.utils.ToastUtils;

public class ChagePwdActivity extends XActivity<ChagePwdPresent> implements View.OnClickListener {

    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    EditText oldPwd;
    EditText newPwd;
    EditText newPwdAgain;
    Button btSignUp;

    /**
     * Both are loaded from preferences with empty-string defaults, so a missing entry yields ""
     * rather than null.
     */
    private String phone;
    private String pwd;

    @Override
    public void initData(Bundle savedInstanceState) {

        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        oldPwd = (EditText) findViewById(R.id.oldPwd);
        newPwd = (EditText) findViewById(R.id.newPwd);
        newPwdAgain = (EditText) findViewById(R.id.newPwd_again);
        btSignUp = (Button) findViewById(R.id.bt_sign_up);

        back.setOnClickListener(this);
        btSignUp.setOnClickListener(this);

        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        phone = preferences.getString("phone", "");
        pwd = preferences.getString("pwd", "");

        // The field is pre-filled from storage, but the user can still edit it. The edited value
        // is the one compared and sent.
        oldPwd.setText(pwd);

        title.setText("修改密码");
        rightImg.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chage_pwd;
    }

    @Override
    public ChagePwdPresent newP() {
        return new ChagePwdPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_sign_up:

                // Bounds are inclusive, so 6 and 13 characters pass. For example, "12345" (5
                // chars) or a 14-character password shows the length toast.
                if (newPwd.getText().toString().length() >= 6 && newPwd.getText().toString().length() <= 13) {
                    // Compares against the field's current content, not the stored pwd, so editing
                    // the old-password field changes this result.
                    if (newPwd.getText().toString().equals(oldPwd.getText().toString())) {
                        ToastUtils.getSingleToast("新密码不能与原密码相同", Toast.LENGTH_SHORT).show();
                    } else {
                        if (newPwd.getText().toString().equals(newPwdAgain.getText().toString())) {
                            // The phone comes from preferences, not from any field on this screen.
                            getP().UserchagePwd(phone, oldPwd.getText().toString(), newPwd.getText().toString());
                        } else {
                            ToastUtils.getSingleToast("两次输入密码不一样", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ToastUtils.getSingleToast("密码长度应大于6小于13", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
