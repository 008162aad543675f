/*
 * Shows a payment-success summary built from the BicycleOrderDetailBean in the
 * "bicycleOrderDetail" extra, with three ways out. btn_order and share both post
 * PayResultClosedEvent before finishing, so subscribers elsewhere can react; share also opens
 * MyOrderActivity. back only calls onBackPressed and posts nothing.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;
import com.mitaro.greenroad.bridge.BridgeWrappers;

import org.greenrobot.eventbus.EventBus;

public class BicyclePayResultActivity extends BaseActivity {
    private String title = "支付成功";

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.iv_result)
    ImageView vIvResult;
    @BindView(R.id.tv_bicycle_num)
    TextView vTvBicycleNum;
    @BindView(R.id.tv_take_time)
    TextView vTvTakeTime;
    @BindView(R.id.tv_price)
    TextView vTvPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bicycle_pay_result;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvBack.setImageResource(R.drawable.ic_menu);

        // The cast has no null check, so a missing extra throws on the next line.
        BicycleOrderDetailBean bicycleOrderDetail= (BicycleOrderDetailBean) getIntent().getSerializableExtra("bicycleOrderDetail");
        vTvBicycleNum.setText("自行车编号："+bicycleOrderDetail.getSeriesCode());//自行车编号
        vTvTakeTime.setText("取车时间："+bicycleOrderDetail.getTakeTime());//取车时间
        // The rental total is shown as returned, prefixed with "¥".
        vTvPrice.setText("¥"+bicycleOrderDetail.getRentalTotal());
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

    @OnClick({R.id.btn_order, R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order://查看订单
                // The event is posted before finish, so subscribers receive it while this page is
                // still open.
                EventBus.getDefault().post(new BridgeWrappers.PayResultClosedEvent());
                finish();
                break;
            case R.id.back:
               onBackPressed();
                break;
            case R.id.share:
                EventBus.getDefault().post(new BridgeWrappers.PayResultClosedEvent());
                openActivity(MyOrderActivity.class);
                finish();
                break;
        }
    }
}
