/*
 * Screen that tells the user their deposit is waived and, on confirmation, moves on to
 * TakeBicycleCodeActivity. initViews reads the deposit, order number and bicycle type from the
 * starting intent. The submit click forwards the last two in a bundle and closes this screen.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

public class FreeCashActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;

    /**
     * All three come from intent extras and stay null when an extra is absent; a null deposit is
     * printed as the text null in the string concatenation.
     */
    private String deposit;
    private String orderNumber;
    private String bicycleType;

    @Override
    protected int getLayoutId() {
        return R.layout.free_cash;
    }

    @Override
    protected void initViews() {
        deposit = getIntent().getStringExtra("deposit");
        orderNumber = getIntent().getStringExtra("orderNumber");
        bicycleType = getIntent().getStringExtra("bicycleType");

        tv_deposit.setText("为您减免押金￥" + deposit + "元");
        header_title.setText("缴纳押金");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Both ids reach this method through the binding; any other id falls through the switch with
     * no effect.
     */
    @OnClick({R.id.back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", orderNumber);
                bundle.putString("bicycleType", bicycleType);
                openActivityWithBundle(bundle, TakeBicycleCodeActivity.class);
                // Finishing after opening the next screen takes this one off the back stack, so
                // going back skips it.
                finish();
                break;
        }
    }
}
