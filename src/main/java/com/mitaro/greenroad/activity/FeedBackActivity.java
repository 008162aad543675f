/*
 * Collects a feedback text and a contact phone and hands them to the presenter, with a header link
 * to the feedback history list. initListeners shows that link, prefills the phone from the stored
 * "mobile" value and watches the feedback field to update the character count and the submit
 * button's state. Tapping submit disables the button and calls presenter.submit; showSubmitResult
 * and onFailure enable it again. A result with code 0 clears the field and leaves the screen; any
 * other code shows the server message.
 */
package com.mitaro.greenroad.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.SubmitContract;
import com.mitaro.greenroad.presenter.PersonalInfoPresenter;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;

public class FeedBackActivity extends MvpActivity<SubmitContract.SubmitView, PersonalInfoPresenter> implements SubmitContract.SubmitView {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.et_feedback)
    EditText vEtFeedback;
    @BindView(R.id.et_phone)
    EditText vEtPhone;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.btn_submit)
    Button vBtnSubmit;
    @BindView(R.id.linearLayout)
    LinearLayout vLinearLayout;

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String defaultTitle = "意见反馈";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(defaultTitle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        tv_skip.setVisibility(View.VISIBLE);
        tv_skip.setText("反馈记录");
        vEtPhone.setText(PreferenceHelper.getInstance().getString("mobile"));
        vEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces do not count, and
                // whitespace-only input keeps submit disabled. At 205 characters the counter shows
                // "205/200" and a toast appears. The local length is then capped at 200, which is
                // still above 0, so submit stays enabled.
                int length = vEtFeedback.getText().toString().trim().length();
                text_num.setText(length+"/200");
                if(length > 200){
                    length = 200;
                    ToastUtil.showToast(FeedBackActivity.this,"字数不能超过200");
                }
                if (length > 0) {
                    vBtnSubmit.setSelected(true);
                    vBtnSubmit.setEnabled(true);
                } else {
                    vBtnSubmit.setSelected(false);
                    vBtnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected String getPageName() {
        return defaultTitle;
    }

    /**
     * All four bound clicks arrive here and are dispatched by view id.
     */
    @OnClick({R.id.back, R.id.linearLayout,R.id.btn_submit,R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.linearLayout:
                // Tapping the surrounding layout dismisses the keyboard for the tapped view.
                hideKeyboard(FeedBackActivity.this, view);
                break;
            case R.id.btn_submit:
                // The phone is sent as typed after trimming; it is not checked and may be empty.
                String phoneText = vEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(vEtFeedback.getText().toString().trim())) {
                    showToastText("请输入您的意见反馈");
                    return;
                }
                // Stays disabled until showSubmitResult or onFailure re-enables it, so a second tap cannot send
                // a duplicate while the request is pending.
                vBtnSubmit.setEnabled(false);
                // Sends the visitorId, trimmed feedback, phone, a fixed "1" and the stored
                // realName, in that order.
                presenter.submit(PreferenceHelper.getInstance().getString("visitorId"), vEtFeedback.getText().toString().trim(), phoneText, "1", PreferenceHelper.getInstance().getString("realName"));
                break;
            case R.id.tv_skip:
                    startActivity(FeedBackListActivity.createIntent(this));
                break;
        }
    }

    @Override
    public void onFailure(int code) {
        vBtnSubmit.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        showToastText(msg);
    }

    @Override
    public void showSubmitResult(BaseReturn msg) {
        // Only code 0 counts as success. The field is cleared before onBackPressed leaves the
        // screen; any other code shows the server's message and keeps the text for another try.
        if (msg.getCode() == 0){
            showToastText("提交成功");
            vEtFeedback.setText("");
            onBackPressed();
        }else{
            showToastText(msg.getMessage());
        }
        // Re-enabled on both outcomes, ending the pending state set in onClick.
        vBtnSubmit.setEnabled(true);

    }


}
