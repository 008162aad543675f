/*
 * Shows the payment page for a battery-car ticket order and starts the Alipay payment for it.
 * initViews reads the order id, order number, total price and ticket name from the launching
 * Intent. It also collects the ticket types with a count above zero from the static
 * BatteryCarBuyTicketActivity.ticketPrices, which must already be filled, and initListeners lists
 * those types. The pay button posts the order to the server and hands the returned order string to
 * AlipayHelper. On success it opens BatteryCarCodeNewActivity with the order id and closes this
 * page.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarTicketNewBean;
import com.mitaro.greenroad.bean.PayInfoBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ElecAlipayActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_money)
    TextView vTvMoney;
    @BindView(R.id.rb_ali)
    RadioButton vRbAli;
    @BindView(R.id.rb_weixin)
    RadioButton vRbWeixin;
    @BindView(R.id.lv_ticket_class)
    NoScrollListView lvTicketClass;
    /**
     * Used both as the header text and as the page name.
     */
    private String title = "电瓶车购票";
    private String orderId;
    private String orderNo;
    private float totalPrice;
    private List<BatteryCarTicketNewBean.DataBean.PricesBean> tickets = new ArrayList<>();
    private BaseListAdapter<BatteryCarTicketNewBean.DataBean.PricesBean> ticketAdapter;
    private String ticketName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elec_alipay;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        totalPrice = getIntent().getFloatExtra("totalPrice", 0);
        ticketName = getIntent().getStringExtra("ticketName");
        // totalPrice is in hundredths: 1250 is shown as 12.5, and a missing extra defaults to 0
        // and shows 0.0.
        vTvMoney.setText("" + (float) totalPrice / 100);
        //找出票数大于0的类型
        for (BatteryCarTicketNewBean.DataBean.PricesBean ticketPrice : BatteryCarBuyTicketActivity.ticketPrices) {
            // Only types with tickets bought become rows; types with counts 2 and 0 leave a single
            // row.
            if (ticketPrice.getTicketNum() > 0) {
                tickets.add(ticketPrice);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        ticketAdapter = new BaseListAdapter<BatteryCarTicketNewBean.DataBean.PricesBean>(hostActivity, tickets, R.layout.list_battery_car_pay_item) {
            @Override
            public void convert(ViewHolderHelper helper, BatteryCarTicketNewBean.DataBean.PricesBean item, int position) {
                helper.setText(R.id.tv_product_name, ticketName);
                // Every row shows the same ticket name next to the type and count; a type named X
                // with 2 tickets reads "X*2".
                helper.setText(R.id.tv_product_amount, item.getHumanTypeName() + "*" + item.getTicketNum());
            }
        };
        lvTicketClass.setAdapter(ticketAdapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }


    /**
     * The two pay-method rows only change which radio button is checked; payByAlipay always sends
     * payWay "alipay".
     */
    @OnClick({R.id.ll_ali_pay, R.id.ll_weixin_pay, R.id.btn_pay, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_ali_pay:
                vRbAli.setChecked(true);
                vRbWeixin.setChecked(false);
                break;
            case R.id.ll_weixin_pay:
                vRbAli.setChecked(false);
                vRbWeixin.setChecked(true);
                break;
            case R.id.btn_pay:
                payByAlipay();
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Posts the order id and number; a response code of 0 means the server returned an order
     * string to pay with, and any other code leads to no action.
     */
    private void payByAlipay() {
        RequestFactory.newPost(this, UrlConstants.batteryCarOrderPayUrl)
                .setAllowCache(true)
                .addParam("orderId", orderId)
                .addParam("orderNo", orderNo)
                .addParam("payWay", "alipay")
                .addParam("tradeType", "APP")
                .execute(PayInfoBean.class, new ResponseListener<PayInfoBean>() {
                    @Override
                    public void onResponse(Response<PayInfoBean> response) {
                        if (response.get().getCode() == 0) {

                            AlipayHelper alipayHelper = new AlipayHelper(
                                    hostActivity);
                            alipayHelper.pay(response.get().getData().getOrderJson());
                            alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                                @Override
                                public void onSuccess() {
                                    super.onSuccess();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    // The order id goes to BatteryCarCodeNewActivity, and finish
                                    // closes the payment page so back does not return to it.
                                    openActivityWithBundle(bundle, BatteryCarCodeNewActivity.class);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    // Cancelling shows an "order payment failed" toast; an error
                                    // shows nothing beyond what the callback's base method does.
                                    showToastText("订单支付失败");
                                }

                                @Override
                                public void onError() {
                                    super.onError();
                                }
                            });
                        }
                    }
                });
    }
}
