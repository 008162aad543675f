/*
 * Shows the return codes for one bike rental order and lets the user confirm that the bike has
 * been returned. initViews reads the order number from the intent and posts it to the return-code
 * endpoint. A reply with code 0 fills a bar code, a QR code, the bike number and the pick-up time,
 * then reveals the scroll view. The confirm button later posts the same order number to the
 * order-detail endpoint, and checkOrderStatus chooses the next screen from the returned status.
 */
package com.mitaro.greenroad.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;
import com.mitaro.greenroad.bean.ReturnBicycleCodeBean;
import com.mitaro.greenroad.event.EventBusEvents;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class ReturnBicycleCodeActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.share)
    RelativeLayout vShare;

    @BindView(R.id.iv_bar_code)
    ImageView vIvBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView vIvQrCode;
    @BindView(R.id.tv_bicycle_num)
    TextView vTvBicycleNum;
    @BindView(R.id.tv_bicycle_date)
    TextView vTvBicycleDate;
    @BindView(R.id.btn_determine)
    Button vBtnDetermine;

    @BindView(R.id.show_view)
    ScrollView vShowView;

    /**
     * Serves as both the header text and the page name.
     */
    private String title = "扫码还车";

    /**
     * Set once in initViews and read again when the confirm button is tapped, so both requests
     * refer to the same order.
     */
    private String orderNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_bicycle_code;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvBack.setImageResource(R.drawable.ic_menu);
        // The key must match, exactly as spelled, the extra that the launching screen puts in the
        // intent.
        orderNumber = getIntent().getStringExtra("orderNember");
        loadReturnCode(orderNumber);
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // MyOrderActivity opens without finish, so this screen stays on the back stack under it.
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyOrderActivity.class);
            }
        });

        vBtnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrderStatus(orderNumber);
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
     * Draws the bar code at 250 by 80 dp and the QR code as a 175 dp square, with both sizes
     * passed through LayoutUtil.dpToPi before rendering.
     */
    private void showReturnInfo(ReturnBicycleCodeBean codeBean) {
        //显示条形码和二维码
        Bitmap bitmap = BarcodeUtil.createBarcode(hostActivity, codeBean.getBarCode(), LayoutUtil.dpToPi(hostActivity,250.0F), LayoutUtil.dpToPi(hostActivity,80.0F),true);
        vIvBarCode.setImageBitmap(bitmap);
        int size = LayoutUtil.dpToPi(hostActivity,175.0F);
        Bitmap qrCode = BarcodeUtil.createQrCode(codeBean.getQRCode(), size, size, null);
        vIvQrCode.setImageBitmap(qrCode);
        //车编号
        vTvBicycleNum.setText("自行车编号：" + codeBean.getBicycleNumber().replace("o",""));
        // The bike number line above removes every lowercase "o", so "o12o" shows as "12", and
        // getBicycleNumber must not be null; the pick-up time is shown exactly as the server sends
        // it.
        vTvBicycleDate.setText("取车时间：" + codeBean.getTakeCarTime());
        // The codes are revealed only on a successful reply, so an error reply leaves the scroll
        // view as the layout defines it.
        vShowView.setVisibility(View.VISIBLE);
    }

    private void loadReturnCode(String codes) {
        RequestFactory.newPost(hostActivity,UrlConstants.bikeReturnCarUrl)
                .setAllowCache(true)
                .addParam("orderNumber", codes)
                .execute(ReturnBicycleCodeBean.class,new ResponseListener<ReturnBicycleCodeBean>() {
                    @Override
                    public void onResponse(Response<ReturnBicycleCodeBean> response) {
                        // Code 0 means success; any other code shows the server's message as a
                        // toast, and nothing else on the screen changes.
                        if (response.get().getCode() == 0){
                            showReturnInfo(response.get().getData());
                        }else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }

    /**
     * The order status picks the next step. "returned" opens BicycleRentActivity with the detail
     * bean, and "offline_deposit" posts RefreshBicycleOrderEvent and closes. Any other status means
     * the bike has not been returned yet.
     */
    private void checkOrderStatus(final String orderNumber) {
        RequestFactory.newPost(hostActivity,UrlConstants.bikeReserveDetailUrl)
                .setAllowCache(true)
                .addParam("orderNumber", orderNumber)
        .execute(BicycleOrderDetailBean.class,new ResponseListener<BicycleOrderDetailBean>() {
            @Override
            public void onResponse(Response<BicycleOrderDetailBean> response) {
                if (response.get().getCode() == 0){
                    BicycleOrderDetailBean orderDetailBean =  response.get().getData();

                    // Comparing from the literal side means a null status falls through to the
                    // final branch instead of throwing.
                    if ("returned".equals(orderDetailBean.getOrderStatus())){
                        Bundle bundle = new Bundle();
                        // The bundle carries the same data object as orderDetailBean, stored under
                        // "bicycleOrderDetail" for the next screen to read.
                        bundle.putSerializable("bicycleOrderDetail", response.get().getData());
                        openActivityWithBundle(bundle, BicycleRentActivity.class);
                        // finish runs right after the next screen is started, so pressing back
                        // from the rent screen does not return to these codes.
                        finish();
                    }else if ("offline_deposit".equals(orderDetailBean.getOrderStatus())){
                        // The event is posted before finish so that any subscriber to
                        // RefreshBicycleOrderEvent can reload order data while this screen closes.
                        EventBus.getDefault().post(new EventBusEvents.RefreshBicycleOrderEvent());
                        showToastText("还车成功");
                        finish();
                    }else {
                        showToastText("请您先归还自行车后,再支付租金");
                    }
                }else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }
}
