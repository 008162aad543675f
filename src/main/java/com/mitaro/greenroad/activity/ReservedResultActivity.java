/*
 * Displays a fixed reservation-success screen. initViews sets the success icon, the result text, a
 * visible prompt with a fixed arrival message and the button label, and none of these values come
 * from the intent.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

public class ReservedResultActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_result)
    ImageView vIvResult;
    @BindView(R.id.tv_result)
    TextView vTvResult;
    @BindView(R.id.tv_prompt)
    TextView vTvPrompt;
    @BindView(R.id.button)
    Button vButton;
    private String title = "预约车位";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserved_result;
    }


    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvResult.setImageResource(R.drawable.ic_pay_success);
        vTvResult.setText("预约成功");
        vTvPrompt.setVisibility(View.VISIBLE);
        // The prompt names the same car park and the same 15-minute limit on every visit, whatever
        // the caller passed.
        vTvPrompt.setText("请您在15分钟内到达东湖绿道梅园停车场");
        vButton.setText("立即导航");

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

    @OnClick({R.id.back, R.id.button})
    public void onClick(View view) {
        // Only the back view has an action, which pops this screen; any other id falls through to
        // the default branch.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
