/*
 * Shows the result of a parking fee payment passed in through the launching intent, and offers
 * three ways on: back, out to the order list, or a new payment attempt. initViews reads the
 * success flag and the payment string once. onResume redraws the icon, texts, success panel and
 * retry button from that flag each time the page resumes. The retry path hands the same payment
 * string to AlipayHelper, and its success callback sets the flag to true, so the next onResume
 * shows the success state.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.AlipayHelper;

public class PayParkingResultActivity extends BaseActivity {

    @BindView(R.id.btn_pay_again)
    Button vBtnPayAgain;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_result)
    ImageView vIvResult;
    @BindView(R.id.tv_result)
    TextView vTvResult;
    @BindView(R.id.tv_prompt)
    TextView vTvPrompt;
    @BindView(R.id.ll_success)
    LinearLayout vLlSuccess;
    private String parkingFeeTitle = "交停车费";
    private boolean isSuccess;
    private String payInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_parking_result;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to true, so a caller that omits the flag gets the success view.
        isSuccess = getIntent().getBooleanExtra("isSuccess",true);
        // Null when the extra is absent; the value is kept unchanged and reused by the retry
        // button.
        payInfo = getIntent().getStringExtra("payInfo");
        vHeaderTitle.setText(parkingFeeTitle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return parkingFeeTitle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawn on resume rather than in initViews so that a flag changed by the retry callback
        // takes effect. For example, after a failed page is retried and succeeds, isSuccess is
        // true, and the next resume shows the success icon and panel and hides the retry button.
        vIvResult.setImageResource(isSuccess ? R.drawable.ic_pay_success : R.drawable.ic_pay_fail);
        vTvResult.setText(isSuccess ? "支付成功" : "支付失败");
        vTvPrompt.setText(isSuccess ? "请您在15分钟内驶离停车场":"请您重新支付或到收费口现金支付");
        // The success panel and the retry button take opposite visibilities, so exactly one of
        // them is shown.
        vLlSuccess.setVisibility(isSuccess?View.VISIBLE:View.GONE);
        vBtnPayAgain.setVisibility(isSuccess?View.GONE:View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.btn_back, R.id.btn_order, R.id.btn_pay_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_back:
                ActivityStack.getInstance().finishAll();
                finish();
                break;
            case R.id.btn_order:
                ActivityStack.getInstance().finishAll();
                // The stack is cleared before the order page is started, and then this page is
                // finished as well.
                Bundle orderBundle = new Bundle();
                orderBundle.putInt("selectIndex", 2);
                openActivityWithBundle(orderBundle, MyOrderActivity.class);
                finish();
                break;
            case R.id.btn_pay_again:
                startPay(payInfo);
                break;
        }
    }
    private void startPay(String payInfo) {
        AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
        alipayHelper.pay(payInfo);
        alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // Only a success changes state; cancel and error leave isSuccess as it is, so the
                // failure view stays.
                isSuccess = true;
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }
}
