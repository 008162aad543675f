/*
 * Collects a real name and an ID card number, validates them and hands them back to the calling
 * activity as a result rather than saving them. An "index" extra of 1 opens the screen in edit
 * mode, prefilled from the stored values, with the intro and agreement rows hidden; otherwise the
 * user first taps apply to reveal the form. On submit it checks, in this order, that the values
 * have changed, that the name is Chinese characters only, that the ID passes IdCardValidator and
 * that the agreement box is ticked.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.IdCardValidator;
import com.mitaro.greenroad.util.PreferenceHelper;

public class RealNameActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.btn_apply)
    Button vBtnApply;
    @BindView(R.id.ll_type_hint)
    LinearLayout vLlTypeHint;
    @BindView(R.id.et_name)
    EditText vEtName;
    @BindView(R.id.et_card)
    EditText vEtCard;
    @BindView(R.id.btn_submit)
    Button vBtnSubmit;
    @BindView(R.id.ch_real)
    CheckBox vChReal;
    @BindView(R.id.ll_type_apply)
    LinearLayout vLlTypeApply;
    @BindView(R.id.btn_agreement)
    TextView vBtnAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout vLlAgreement;
    private String title;
    private int type;
    private String realName;
    private String cardNumber;
    /**
     * Starts true, so the form is accepted unless the user unticks the agreement box; the checkbox
     * listener keeps this flag in step with the submit button.
     */
    private boolean agreed = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, which selects the first-time flow.
        type = getIntent().getIntExtra("index", 0);
        if (type == 1) {
            title = "修改实名认证";
            vEtName.setHint("请输入真实姓名");
            vLlTypeHint.setVisibility(View.GONE);
            vLlTypeApply.setVisibility(View.VISIBLE);
            vEtName.setText(PreferenceHelper.getInstance().getString("realName"));
            vEtCard.setText(PreferenceHelper.getInstance().getString("cardNo"));
            vLlAgreement.setVisibility(View.GONE);
        } else {
            title = "实名认证";
        }
        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {
        // Replaces the intro with the form in the first-time flow.
        vBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLlTypeHint.setVisibility(View.GONE);
                vLlTypeApply.setVisibility(View.VISIBLE);
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNumber = vEtCard.getText().toString().trim();
                realName = vEtName.getText().toString().trim();



                // Applies only when a card number is already stored: resubmitting the same card
                // and name is refused. When nothing is stored, this check is skipped.
                if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"))
                        && cardNumber.equals(PreferenceHelper.getInstance().getString("cardNo"))
                        && realName.equals(PreferenceHelper.getInstance().getString("realName"))) {
                    showToastText("请先修改身份证号码后再提交");
                } else if (TextUtils.isEmpty(realName)||!realName.matches("^[\u4e00-\u9fa5]*$")) {
                    showToastText("请输入您的真实姓名");
                }
                else if (!IdCardValidator.isValidIdCard(cardNumber)) {
                    showToastText("请输入正确的身份证号");
                }else if (!agreed){
                    showToastText("请选中东湖绿道用户协议");
                }else {
                    // The caller reads the values from the "name" and "card" extras under
                    // RESULT_OK; nothing is stored here.
                    Intent intent = new Intent();
                    intent.putExtra("name", realName);
                    intent.putExtra("card", cardNumber);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        vChReal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the agreed flag and the enabled state of the submit button together.
                if (isChecked){
                    agreed=true;
                    vBtnSubmit.setEnabled(true);
                }else {
                    vBtnSubmit.setEnabled(false);
                    agreed=false;
                }
            }
        });

        vBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",1004);
                openActivityWithBundle(bundle,WebViewActivity.class);
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }


}
