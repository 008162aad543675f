/*
 * Shows the details of a finished bicycle rental, which arrive in the intent, and lets the user
 * pay the rent. initViews reads the serialized order from the "bicycleOrderDetail" extra and fills
 * the views from it. Pressing pay posts the order id to the server and hands the returned order
 * string to AlipayHelper. On success, the same order object goes on to BicyclePayResultActivity
 * and this screen closes. The share button instead posts an event and opens the order list.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;
import com.mitaro.greenroad.bean.ParkingOrderDean;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付自行车租金
 *
 */
public class BicycleRentActivity extends BaseActivity {

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String titleText = "支付租金";

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.ic_bicycle)
    ImageView vIcBicycle;
    @BindView(R.id.tv_menu_name)
    TextView vTvName;
    @BindView(R.id.tv_bicycle_num)
    TextView vTvBicycleNum;
    @BindView(R.id.tv_take_time)
    TextView vTvTakeTime;
    @BindView(R.id.tv_back_time)
    TextView vTvBackTime;
    @BindView(R.id.tv_rent_time)
    TextView vTvRentTime;
    @BindView(R.id.tv_rental_total)
    TextView vTvRentalTotal;


    /**
     * Set once in initViews and then read by showOrderDetail, by the payment request for its order
     * id, and by the success callback, which forwards it unchanged.
     */
    private BicycleOrderDetailBean orderDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bicycle_rent;
    }

    @Override
    protected void initViews() {

        vHeaderTitle.setText(titleText);
        vIvBack.setImageResource(R.drawable.ic_menu);

        // The caller must supply this extra, because showOrderDetail dereferences orderDetail
        // right after this line.
        orderDetail = (BicycleOrderDetailBean) getIntent().getSerializableExtra("bicycleOrderDetail");

        showOrderDetail();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return titleText;
    }


    /**
     * Handles the three ids bound to this method, each with its own action; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.btn_pay, R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay://支付
                requestPayment();
                break;
            case R.id.back://返回上一页
                onBackPressed();
                break;
            case R.id.share://跳转到我的订单
                // EmptyHolderL carries no data, so the event itself is the signal to EventBus
                // subscribers.
                EventBus.getDefault().post(new BridgeWrappers.EmptyHolderL());
                openActivity(MyOrderActivity.class);
                break;
        }
    }


    private void showOrderDetail() {
        GlideImageHelper.loadImageWithPlaceholder(hostActivity, orderDetail.getBikeImage(), vIcBicycle, GlideImageHelper.placeholder260x180);
        vTvName.setText(orderDetail.getBicycleType());
        vTvBicycleNum.setText("自行车编号：" + orderDetail.getSeriesCode());
        vTvTakeTime.setText("取车时间：" + orderDetail.getTakeTime());
        vTvBackTime.setText("还车时间：" + orderDetail.getReturnTime());
        // Hours and minutes are appended only when present: "2" and "30" give "2小时30分钟", an empty
        // hour with "45" gives "45分钟", and both empty leave the label with nothing after it.
        String rentTime = "";
        if (!TextUtils.isEmpty(orderDetail.getBookHour()))
            rentTime = orderDetail.getBookHour() + "小时";
        if (!TextUtils.isEmpty(orderDetail.getBookMinute()))
            rentTime += orderDetail.getBookMinute() + "分钟";

        vTvRentTime.setText("租车时间：" + rentTime);
        // The total is shown as getRentalTotal returns it, with only the yuan sign added.
        vTvRentalTotal.setText("¥" + orderDetail.getRentalTotal());

    }


    /**
     * 发送请求，获取支付信息
     */
    private void requestPayment() {
        // Sends orderId with payType fixed to "rental" and parses the reply as ParkingOrderDean.
        // Code 0 means success and carries the order string for the payment SDK; any other code
        // shows the server's message.
        RequestFactory.newPost(hostActivity, UrlConstants.bikeGetPayOrderUrl)
                .setAllowCache(true)
                .addParam("orderId", orderDetail.getOrderId())
                .addParam("payType", "rental")
                .execute(ParkingOrderDean.class, new ResponseListener<ParkingOrderDean>() {
                    @Override
                    public void onResponse(Response<ParkingOrderDean> response) {
                        if (response.get().getCode() == 0) {
                            String orderJosn = response.get().getData().getOrderJosn();
                            startPayment(orderJosn);
                        } else {
                            showToastText(response.get().getMessage());
                        }

                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        // Network failures go only to the listener's default handling.
                        super.onFailed(what, response);
                    }
                });
    }


    /**
     * 启动支付
     * @param content 支付信息
     */
    private void startPayment(String content) {
        // A new helper is created for each attempt, and its outcome arrives through the
        // PayCallback set below.
        AlipayHelper alipayHelper = new AlipayHelper(hostActivity);

        alipayHelper.pay(content);

        alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // The same order goes to the result screen under the same extra key. Finishing
                // afterwards keeps Back from returning to this payment screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bicycleOrderDetail", orderDetail);
                openActivityWithBundle(bundle, BicyclePayResultActivity.class);
                finish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showToastText("订单支付失败");
            }

            @Override
            public void onError() {
                // Errors only run the base callback, and no toast is shown, unlike onCancel.
                super.onError();

            }
        });

    }

}
