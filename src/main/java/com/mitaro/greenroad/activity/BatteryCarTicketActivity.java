/*
 * Shows the sale page for battery-car tickets and takes payment for the chosen ticket. Tickets are
 * fetched from the ticket info endpoint, filtered, and put into a spinner whose adapter shares
 * ticketList. Choosing a ticket updates the price and station labels and records selectedIndex.
 * The pay button needs a login, then submitOrder sends a JSON order and hands the returned payment
 * string to AlipayHelper. The payment callbacks route to the ticket code page or the pay state
 * page.
 */
package com.mitaro.greenroad.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.BatteryCarTicketListBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryCarTicketActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.share)
    RelativeLayout vShare;

    @BindView(R.id.rb_ali)
    RadioButton vRbAli;
    @BindView(R.id.ll_ali_pay)
    LinearLayout vLlAliPay;
    @BindView(R.id.rb_weixin)
    RadioButton vRbWeixin;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout vLlWeixinPay;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.spinner_ticket)
    Spinner vSpinnerTicket;
    @BindView(R.id.tv_ticket_price)
    TextView vTvTicketPrice;
    @BindView(R.id.tv_station_number)
    TextView vTvStationNumber;
    @BindView(R.id.ll_main_view)
    LinearLayout vLlMainView;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String title = "站点乘车";

    /**
     * The same list instance is given to ticketAdapter, so tickets appended in loadTickets show
     * after notifyDataSetChanged.
     */
    private List<BatteryCarTicketListBean> ticketList = new ArrayList<>();
    private BaseListAdapter<BatteryCarTicketListBean> ticketAdapter;
    /**
     * Spinner position last reported by onItemSelected; it starts at 0 and is the index
     * submitOrder reads the ticket from.
     */
    private int selectedIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_ticket;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvBack.setImageResource(R.drawable.ic_menu);
    }

    @Override
    protected void initData() {
        loadTickets();
    }

    @Override
    @SuppressLint("NewApi")
    protected void initListeners() {
        // Each spinner row shows only the ticket name; price and station count go to the labels
        // below it.
        ticketAdapter = new BaseListAdapter<BatteryCarTicketListBean>(this, ticketList, R.layout.spinner_battery_car_ticket_item) {
            @Override
            public void convert(ViewHolderHelper helper, BatteryCarTicketListBean item, int position) {
                helper.setText(R.id.tv_menu_name, item.getName());
            }
        };
        vSpinnerTicket.setAdapter(ticketAdapter);

        // Converts 40 dp to pixels so the drop-down opens below the spinner instead of over it.
        vSpinnerTicket.setDropDownVerticalOffset(LayoutUtil.dpToPi(BatteryCarTicketActivity.this, 40f));
        vSpinnerTicket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is stored so that submitOrder pays for the ticket whose price is
                // shown; a price of 10 shows as "支付金额:10元".
                selectedIndex = i;
                vTvTicketPrice.setText("支付金额:" + ticketAdapter.getItem(i).getPrice() + "元");
                vTvStationNumber.setText("乘坐站点:共" + ticketAdapter.getItem(i).getCheckCount() + "站");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.ll_ali_pay, R.id.ll_weixin_pay, R.id.btn_pay, R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            // These two cases only toggle the radio buttons so that exactly one is checked;
            // submitOrder reads neither of them.
            case R.id.ll_ali_pay:
                vRbAli.setChecked(true);
                vRbWeixin.setChecked(false);
                break;
            case R.id.ll_weixin_pay:
                vRbAli.setChecked(false);
                vRbWeixin.setChecked(true);
                break;
            case R.id.btn_pay:
                // submitOrder runs only when LoginChecker reports a logged-in user.
                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                    submitOrder();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Opens the order list with selectIndex set to 1, again only for a logged-in user.
                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectIndex", 1);
                    openActivityWithBundle(bundle, MyOrderActivity.class);
                }
                break;
        }
    }

    /**
     * Requests the ticket list with caching allowed, keeps the usable tickets, and shows either
     * the main view or the empty view.
     */
    private void loadTickets() {

        GetRequestBuilder gb = (GetRequestBuilder) RequestFactory.newGet(this, UrlConstants.ticketInfoUrl).setAllowCache(true);
        gb.execute(BatteryCarTicketListBean.class, new ResponseListener<BatteryCarTicketListBean>() {
            @Override
            public void onResponse(final Response<BatteryCarTicketListBean> response) {
                // A code of 0 marks success; any other code shows the server message and then the
                // empty view.
                if (response.get().getCode() == 0) {
                    // only tickets with state 1 are offered
                    for (BatteryCarTicketListBean ticket : response.get().getData()) {
                        if (ticket.getState() == 1) {
                            ticketList.add(ticket);
                        }
                    }
                    // The main view is made visible only when at least one ticket passed the
                    // filter.
                    if (ticketList.size() > 0) {
                        ticketAdapter.notifyDataSetChanged();
                        vLlMainView.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyView();
                    }
                } else {
                    showToastText(response.get().getMessage());
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Used both for a failed request and for a list with no usable tickets.
     */
    private void showEmptyView() {
        vLlNoData.setVisibility(View.VISIBLE);
        vTvNoDataMessage.setText("乘电瓶车功能正在维护中，敬请期待！");
    }

    /**
     * Builds the order for the selected ticket, sends it, and on success starts the payment flow.
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>();
        // userID comes from the stored visitorId preference and mobile from LoginChecker.
        params.put("userID", PreferenceHelper.getInstance().getString("visitorId"));
        params.put("mobile", LoginChecker.getInstance().getMobile());
        params.put("payWay", "01");
        params.put("payState", "0");

        // One detail entry per order, for the ticket at selectedIndex, with an empty idNumber.
        Map<String, Object> orderDetailSet = new HashMap<>();
        orderDetailSet.put("ticketUUID", ticketAdapter.getItem(selectedIndex).getId());
        orderDetailSet.put("ticketName", ticketAdapter.getItem(selectedIndex).getName());
        orderDetailSet.put("idNumber", "");

        List<Map<String, Object>> detailSet = new ArrayList<>();
        detailSet.add(orderDetailSet);
        params.put("orderDetailSet", detailSet);
        Logger.d(GsonUtils.toJson(params));

        // The whole order goes as a JSON string in the single "data" parameter of a GET request.
        GetRequestBuilder gb = (GetRequestBuilder) RequestFactory.newGet(this, UrlConstants.submitOrderUrl)
                .addParam("data", GsonUtils.toJson(params))
                .setAllowCache(true);

        gb.execute(BatteryCarOrderBean.class, new ResponseListener<BatteryCarOrderBean>() {
            @Override
            public void onResponse(final Response<BatteryCarOrderBean> response) {
                if (response.get().getCode() == 0) {
                    // Only the first data entry is used; its payment parameter arrives
                    // Base64-encoded and is decoded into the order string passed to pay.
                    byte[] base64 = Base64.decode(response.get().getData().get(0).getAlipayPram(), Base64.DEFAULT);
                    AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
                    alipayHelper.pay(new String(base64));
                    alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                        @Override
                        public void onSuccess() {
                            // The first barcode is split on underscores, and fields 1 to 4 are
                            // used; "x_B7_100_100_2" gives barCode "B7", saleDate "86400100" and
                            // count 2.
                            String[] barCodes = response.get().getData().get(0).getBarcodes().get(0).split("_");
                            Bundle bundle = new Bundle();
                            bundle.putString("qrCode", response.get().getData().get(0).getQrCode());
                            bundle.putString("barCode", barCodes[1]);
                            // equal start and end dates: move the sale date one day ahead
                            if (barCodes[2].equals(barCodes[3])) {
                                // 60 * 60 * 24 * 1000 is 86,400,000 ms; Long.valueOf throws
                                // NumberFormatException if field 3 is not numeric.
                                bundle.putString("saleDate", String.valueOf(Long.valueOf(barCodes[3]) + 60 * 60 * 24 * 1000));
                            } else {
                                bundle.putString("saleDate", barCodes[3]);
                            }
                            bundle.putInt("count", Integer.valueOf(barCodes[4]));
                            bundle.putString("orderId", response.get().getData().get(0).getOrderId());
                            openActivityWithBundle(bundle, BatteryCarCodeActivity.class);
                            // The ticket page is closed so that going back from the code page
                            // skips it.
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            // On cancel the pay state page opens for the same orderId, and this
                            // page stays open.
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", response.get().getData().get(0).getOrderId());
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
