/*
 * Edits a single text value and returns it to the caller. The title extra selects which field is
 * edited and which check runs, and the data extra prefills the box. A value that passes its check
 * is returned as the data extra with RESULT_OK before the activity finishes. A failed check only
 * shows a toast and keeps the screen open.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.IdCardValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 修改信息
 *
 */
public class ModifyActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Holds the title extra. It is both the header text and the key for both switches, so a title
     * other than the four handled ones gets no length limit and no check.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        headerTitle.setText(title);
        // The prefill and the title switch run only when the data extra is non-empty. The cursor
        // is placed at the end of the prefilled text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            etContent.setText(getIntent().getStringExtra("data"));
            etContent.setSelection(getIntent().getStringExtra("data").length());
            switch (title) {
                case "昵称":

                    break;
                case "真实姓名":

                    break;
                case "身份证号":
                    // Set inside the prefill branch, so the 18-character limit applies only when
                    // an existing value was passed in.
                    etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    break;
                case "我的邮箱":

                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_sure:
                String content = etContent.getText().toString();
                // Empty input shows a toast and breaks out without setting a result, so the screen
                // stays open.
                if (TextUtils.isEmpty(content)) {
                    showToastText(title + "不能为空");
                    break;
                }
                switch (title) {
                    case "昵称":
                        // The length counts chars, so a single character is rejected and two or
                        // more pass.
                        if (content.length() < 2) {
                            showToastText(title + "不能少于2位");
                            return;
                        }
                        break;

                    case "真实姓名":
                        if (content.length() < 2) {
                            showToastText(title + "不能少于2位");
                            return;
                        }
                        break;

                    case "身份证号":
                        // The ID rules live in IdCardValidator. This branch only rejects the input
                        // when the validator returns false.
                        if (!IdCardValidator.isValidIdCard(content)) {
                            showToastText("请输入正确的身份证号");
                            return;
                        }
                        break;

                    case "我的邮箱":
                        if (!isValidEmail(content)) {
                            showToastText("请输入正确的邮箱");
                            return;
                        }
                        break;
                }
                // Reached only when the value passed the check for its title, or when the title
                // has no check.
                setResult(RESULT_OK, new Intent().putExtra("data", content));
                finish();
                break;
        }
    }

    /**
     * 校验邮箱
     */
    private boolean isValidEmail(String email) {
        boolean isValid = false;
        if (email == null) {
            return isValid;
        }

        String expression = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        CharSequence inputStr = email;

        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // not just a substring.
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
