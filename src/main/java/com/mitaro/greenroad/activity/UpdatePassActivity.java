/*
 * Change-password screen built on MvpActivity with ChangePasswordPresenter. initData wires the tap
 * handlers: tapping the outer layout hides the keyboard, back finishes, and save sends the three
 * trimmed password fields to presenter.verifyCode. The presenter answers through the ResetView
 * callbacks. showResetResult closes the screen on code 0 and otherwise toasts the server message,
 * and showMessage toasts any text.
 */
package com.mitaro.greenroad.activity;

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
import com.mitaro.greenroad.contract.ResetContract;
import com.mitaro.greenroad.presenter.ChangePasswordPresenter;

public class UpdatePassActivity extends MvpActivity<ResetContract.ResetView,ChangePasswordPresenter> implements ResetContract.ResetView {

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String title="修改密码";
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.old_pass)
    EditText vOldPass;
    @BindView(R.id.pass)
    EditText vPass;
    @BindView(R.id.new_pass)
    EditText vNewPass;
    @BindView(R.id.btn_save)
    Button vBtnSave;
    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;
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
        return R.layout.activity_update_pass;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        getTopbarHight(vTopBar);
    }

    @Override
    protected void initData() {
        // The listener is on the outer LinearLayout, so taps on its empty area, not on the input
        // fields, dismiss the keyboard.
        vLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                hideKeyboard(UpdatePassActivity.this, view);
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments go to verifyCode in the order: old password, new_pass field, pass
                // field. Trimming means a value of only spaces is sent as an empty string.
                String oldpass=vOldPass.getText().toString().trim();
                String newpass=vNewPass.getText().toString().trim();
                String pass=vPass.getText().toString().trim();
                presenter.verifyCode(oldpass,newpass,pass);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void showResetResult(BaseReturn br) {
        if (br.getCode() == 0) {
            finish();
            showToastText("修改成功");
        }else{
            showToastText(br.getMessage());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToastText(msg);
    }
}
