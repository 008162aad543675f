/*
 * Shows a battery-car ticket passed in through the intent extra "Ticket" and, once the user is
 * logged in, submits an order for it and hands the returned payment string to AlipayHelper.
 * initViews fills the header, ticket type and price from the ticket, and initData wires the back,
 * pay and order-list clicks. requestPayment builds a JSON order body, sends it as a GET parameter,
 * and Base64-decodes the payment string from the first data entry of the reply. On payment success
 * it splits the first barcode and opens BatteryCarCodeActivity; on cancel it opens
 * CommonPayStateActivity with the order id. The ticket field is the state shared by the view setup
 * and the order request.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.BatteryCarTicketListBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayBatteryCarActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.iv_close)
    ImageView vIvClose;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.share)
    RelativeLayout vShare;
    @BindView(R.id.tv_ticket_type)
    TextView vTvTicketType;
    @BindView(R.id.tv_ticket_numder)
    TextView vTvTicketNumder;
    @BindView(R.id.tv_ticket_price)
    TextView vTvTicketPrice;
    @BindView(R.id.btn_pay)
    Button vBtnPay;

    /**
     * Serves as the header text and as the page name returned by getPageName.
     */
    private String title = "站点乘车";

    /**
     * The default instance is replaced in initViews by the intent's "Ticket" extra, which is then
     * read at once.
     */
    private BatteryCarTicketListBean ticket = new BatteryCarTicketListBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_battery_car;
    }


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // initViews needs the "Ticket" extra to be present, because the lines that follow call
        // methods on it.
        ticket = (BatteryCarTicketListBean) intent.getSerializableExtra("Ticket");
        vHeaderTitle.setText(title);
        vTvTicketType.setText("车票类型:" + ticket.getName());
        vIvBack.setImageResource(R.drawable.ic_menu);
        vIvBack.setVisibility(View.GONE);
        // Html.fromHtml renders only the amount in red after the label; the price is concatenated
        // as it is, so a price of 5 shows as "支付金额:¥5" with the 5 in red.
        vTvTicketPrice.setText(Html.fromHtml("支付金额:¥<font color='#ff0000'>" + ticket.getPrice() + "</font>"));

    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the payment; when it returns false no order request is sent.
                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                    requestPayment();
                }
            }
        });
        vIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same login gate as the pay button, here in front of opening the order list.
                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectIndex", 1);
                    openActivityWithBundle(bundle, MyOrderActivity.class);
                }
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


    /**
     * Builds the order body from the stored visitorId, the logged-in mobile, the fixed payWay "01"
     * and payState "0", and a single orderDetailSet entry for this ticket. The whole body is
     * serialized to JSON and sent as the "data" parameter, with the count also sent on its own.
     */
    private void requestPayment() {

        Map<String, Object> body = new HashMap<>();
        body.put("userID", PreferenceHelper.getInstance().getString("visitorId"));
        body.put("mobile", LoginChecker.getInstance().getMobile());
        body.put("payWay", "01");
        body.put("payState", "0");
        Map<String, Object> orderDetailSet = new HashMap<>();
        orderDetailSet.put("ticketUUID", ticket.getId());
        orderDetailSet.put("ticketName", ticket.getName());
        // Count goes out as a string, so a count of 2 becomes "2" both here and in the separate
        // query parameter.
        orderDetailSet.put("count", "" + ticket.getCount());
        orderDetailSet.put("idNumber", "");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(orderDetailSet);
        body.put("orderDetailSet", list);

        Logger.d(GsonUtils.toJson(body));
        RequestFactory.newGet(this, UrlConstants.submitOrderUrl)
                .addParam("data", GsonUtils.toJson(body))
                .addParam("count", "" + ticket.getCount())
                .setAllowCache(true)
                .execute(BatteryCarOrderBean.class, new ResponseListener<BatteryCarOrderBean>() {
                    @Override
                    public void onResponse(Response<BatteryCarOrderBean> response) {
                        // Only code 0 goes on to payment; any other code shows the server's
                        // message as a toast. Each later read uses the first element of getData()
                        // only.
                        if (response.get().getCode() == 0) {
                            // The payment field is Base64 text; the decoded bytes are turned into
                            // a String with the platform default charset, and that string is what
                            // Alipay receives.
                            byte[] bytes = Base64.decode(response.get().getData().get(0).getAlipayPram(), Base64.DEFAULT);
                            String alipayInfo = new String(bytes);
                            AlipayHelper alipay = new AlipayHelper(hostActivity);
                            alipay.pay(alipayInfo);
                            // Every callback reads the same response object captured by the outer
                            // listener, so all of them refer to the order just created.
                            alipay.setPayCallback(new AlipayHelper.PayCallback() {
                                @Override
                                public void onSuccess() {
                                    // The barcode fields are separated by '_'; field 4 holds the ticket count.
                                    String[] barCodes = response.get().getData().get(0).getBarcodes().get(0).split("_");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("qrCode", response.get().getData().get(0).getQrCode());
                                    // Example: a first barcode "x_123_1000_1000_2" splits into
                                    // five fields, so barCode is "123", fields 2 and 3 match, and
                                    // count is 2.
                                    bundle.putString("barCode", barCodes[1]);
                                    // Equal fields 2 and 3: the sale date is moved on by one day.
                                    if (barCodes[2].equals(barCodes[3])) {
                                        // With field 3 as "1000", this stores 1000 + 86400000 =
                                        // "86401000"; the int product 86400000 is added to a Long,
                                        // so the sum is a long.
                                        bundle.putString("saleDate", String.valueOf(Long.valueOf(barCodes[3]) + 24 * 3600 * 1000));
                                    } else {
                                        bundle.putString("saleDate", barCodes[3]);
                                    }
                                    bundle.putInt("count", Integer.valueOf(barCodes[4]));
                                    bundle.putString("orderId", response.get().getData().get(0).getOrderId());
                                    openActivityWithBundle(bundle, BatteryCarCodeActivity.class);
                                    // Finishing here means going back from the code screen does
                                    // not return to this payment page.
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", response.get().getData().get(0).getOrderId());
                                    // The page is not finished on cancel, so returning from
                                    // CommonPayStateActivity shows this page again.
                                    openActivityWithBundle(bundle, CommonPayStateActivity.class);
                                }

                                @Override
                                public void onProcessing() {
                                    showToastText("订单处理中...");
                                }
                            });
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }

                });
    }


}
