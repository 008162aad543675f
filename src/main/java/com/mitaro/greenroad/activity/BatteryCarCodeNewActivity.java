/*
 * Shows a ticket for an order id passed in the intent, waiting until the server has assigned a
 * ticket code. After a two-second delay it fetches the order detail, and while the ticket code is
 * empty it puts the same fetch back on the shared handler every two seconds. Once a code arrives
 * it fills the views, draws the QR code and dismisses the loading dialog. onDestroy clears the
 * handler queue to end the retry loop, and the refund button passes fields of the loaded order to
 * the refund screen.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarOrderDetail;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.widget.LoadingDialog;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.yanzhenjie.nohttp.rest.Response;

public class BatteryCarCodeNewActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_ticket_info)
    TextView tvTicketInfo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    private String title = "电瓶车购票";
    private String orderId;
    /**
     * Created in initData and shown in initListeners; it has to exist before either initListeners
     * or onDestroy uses it.
     */
    private LoadingDialog loadingDialog;
    private String ticketCode;
    /**
     * Assigned only by a code-0 response and null until then; the refund click reads it.
     */
    private BatteryCarOrderDetail orderDetail;
    /**
     * Created with the activity on the main thread, so the first load and every retry run there;
     * onDestroy removes all of its pending callbacks.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_code_new;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        // The id is appended to the query URL, so a missing extra would become the literal text
        // "null" in the URL.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(hostActivity);
    }

    @Override
    protected void initListeners() {
        loadingDialog.show();
        // The first query waits two seconds, with the loading dialog already on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        }, 2000L);
    }

    @Override
    protected String getPageName() {
        return title;
    }


    private void loadOrderDetail() {
        // The order id goes directly after the base query URL, with nothing added between them.
        RequestFactory.newGet(hostActivity, UrlConstants.batteryCarQueryOrderUrl + orderId).execute(BatteryCarOrderDetail.class, new ResponseListener<BatteryCarOrderDetail>() {
            @Override
            public void onResponse(Response<BatteryCarOrderDetail> response) {
                // An answer that comes after the screen is gone neither polls again nor fills its views.
                if (isDestroyed()) {
                    return;
                }
                // A nonzero code shows the server message and ends the loop, because no retry is
                // scheduled on that branch.
                if (response.get().getCode() == 0) {
                    orderDetail = response.get().getData();
                    ticketCode = orderDetail.getBatterycarTicketCode();
                    // No ticket code yet: query again after a delay
                    if (null == ticketCode || ticketCode.equals("")) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadOrderDetail();
                            }
                        }, 2000L);
                        return;
                    }
                    tvTicketInfo.setText(orderDetail.getShowStr());
                    tvMoney.setText("¥" + orderDetail.getTotalPriceYuan());
                    // One size value is passed as both width and height, so the QR bitmap is
                    // square.
                    int size = LayoutUtil.dpToPi(hostActivity, 120.0F);
                    ivQrCode.setImageBitmap(BarcodeUtil.createQrCode(ticketCode, size, size, null));
                    tvCodeNum.setText(ticketCode);
                    tvName.setText(orderDetail.getOrderExtJson().getVname());
                    tvPhone.setText(orderDetail.getOrderExtJson().getMobile());
                    tvDate.setText(orderDetail.getStartDate() + "（仅限当日）");
                    llMainView.setVisibility(View.VISIBLE);
                    // The dialog stays up through every retry and is dismissed only here or on a
                    // nonzero code.
                    loadingDialog.dismiss();
                } else {
                    showToastText(response.get().getMessage());
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops both the pending first load and any queued retry,
        // which ends the polling loop.
        super.onDestroy();
        loadingDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.back, R.id.btn_refund})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // The bundle is built from orderDetail and its nested product, so it needs a code-0
            // load to have filled them first.
            case R.id.btn_refund:
                bundle = new Bundle();
                bundle.putString("orderId", orderDetail.getId());
                bundle.putString("name", orderDetail.getOrderExtJson().getProduct().getName());
                bundle.putString("intro", orderDetail.getOrderExtJson().getProduct().getIntro());
                bundle.putString("imgUrl", orderDetail.getOrderExtJson().getProduct().getImgUrl());
                bundle.putString("showStr", orderDetail.getShowStr());
                bundle.putString("totalPrice", orderDetail.getTotalPriceYuan());
                openActivityWithBundle(bundle, BatteryCarRefundActivity.class);
                break;
        }
    }
}
