/*
 * Pickup-code screen for a bike reservation. initViews reads the order number and bike type, posts
 * a CloseDepositPageEvent and sends the order number to the scan-code endpoint. A successful reply
 * draws the barcode, QR code and texts, then starts a background thread that messages the
 * main-thread handler every 3 seconds. Each message asks the server for the order status. Once the
 * status is "geted", polling stops and the user is moved to TakeBicycleResultActivity. Destroying
 * the activity also stops polling through the shared finished flag.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.AdBean;
import com.mitaro.greenroad.bean.AdListBean;
import com.mitaro.greenroad.bean.BicycleOrderDetailBean;
import com.mitaro.greenroad.bean.TakeBicycleCodeBean;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeBicycleCodeActivity extends BaseActivity {

    private String title = "扫码取车";
    private String orderNumber;
    private String bicycleType;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.share)
    RelativeLayout vShare;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.tv_take_car_time)
    TextView vTvTakeCarTime;
    @BindView(R.id.bicycle_type)
    TextView vBicycleType;
    @BindView(R.id.iv_bar_code)
    ImageView vIvBarCode;
    @BindView(R.id.tv_order_number)
    TextView vTvOrderNumber;
    @BindView(R.id.tv_pay_describe)
    TextView vTvPayDescribe;
    @BindView(R.id.banner)
    Banner vBanner;
    @BindView(R.id.iv_qr_code)
    ImageView vIvQrCode;
    @BindView(R.id.tv_station_points)
    TextView vTvStationPoints;
    @BindView(R.id.show_view)
    ScrollView vShowView;

    /**
     * Volatile because the polling thread reads it while the main thread writes it, both on pickup
     * and in onDestroy. Without that, the loop might not see the change.
     */
    private volatile boolean finished = false;
    /**
     * Guards the redirect. Each tick starts a new status request without waiting for earlier ones,
     * so several replies may report "geted", and only the first should open the result screen.
     */
    private boolean redirected = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_bicycle_code;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        // The back-slot image is replaced by the menu icon at startup.
        vIvBack.setImageResource(R.drawable.ic_menu);
        orderNumber = getIntent().getStringExtra("orderNumber");
        bicycleType = getIntent().getStringExtra("bicycleType");
        loadOrder(orderNumber);
        // Posted on the default EventBus as soon as the views are set up, before the order request
        // returns.
        EventBus.getDefault().post(new BridgeWrappers.CloseDepositPageEvent());
    }

    private void showOrderInfo(TakeBicycleCodeBean takeBicycleCodeBean) {
        vBicycleType.setText(bicycleType);
        // The reservation deadline is shown in red through an HTML font tag parsed by
        // Html.fromHtml.
        vTvTakeCarTime.setText(Html.fromHtml("仅限<font color='#ff5252'>" + takeBicycleCodeBean.getReserver_time() + "</font>前取车"));
        // Every lowercase "o" is stripped before encoding; for example, "o1234" becomes "1234".
        // The barcode is 250×80 dp and the QR code is a 175 dp square, both converted to pixels.
        vIvBarCode.setImageBitmap(BarcodeUtil.createBarcode(hostActivity, takeBicycleCodeBean.getBarCode().replace("o", ""),
                LayoutUtil.dpToPi(hostActivity, 250.0F), LayoutUtil.dpToPi(hostActivity, 80.0F), true));
        int qrSize = LayoutUtil.dpToPi(hostActivity, 175.0F);
        vIvQrCode.setImageBitmap(BarcodeUtil.createQrCode(takeBicycleCodeBean.getQRCode(), qrSize, qrSize, null));
        // Uses the same stripping as the barcode, so the printed number matches the encoded one.
        vTvOrderNumber.setText("订单编号：" + orderNumber.replace("o", ""));
        vTvPayDescribe.setText("1、请在支付押金成功后，" + takeBicycleCodeBean.getKeep_time() + "内取车。否则将不再为您预留车辆，同时撤销您的账单。" + "\n\n"
                + "2、押金退还一般在支付租金后2小时内自动原路返回您的账户，具体到账时间由支付方式和银行决定。如有疑问，请联系客服。");
        vShowView.setVisibility(View.VISIBLE);
        // Polling begins only after the codes are on screen, so a failed or non-zero order load
        // never starts it.
        startPolling();
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The view bound as vShare opens MyOrderActivity.
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyOrderActivity.class);

            }
        });
    }

    private void startPolling() {
        // Each loop sleeps 3 seconds and then queues message 0. An interrupt is printed and the
        // loop carries on. After finished turns true, the thread may still post one more message,
        // which handleMessage ignores.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!finished) {
                    try {
                        Thread.sleep(3000);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag ends the polling loop on its next wake-up, within about 3 seconds.
        // Removing queued messages stops any pending status check.
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void loadOrder(String orderNumber) {
        RequestFactory.newPost(hostActivity, UrlConstants.bikeScanCodeTakeCarUrl)
                .setAllowCache(true)
                .addParam("orderNumber", orderNumber)
                .execute(TakeBicycleCodeBean.class, new ResponseListener<TakeBicycleCodeBean>() {
                    @Override
                    public void onResponse(Response<TakeBicycleCodeBean> response) {
                        if (response.get().getCode() == 0) {
                            showOrderInfo(response.get().getData());
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }

    /**
     * Acts only on a code 0 reply whose status equals "geted". Any other status or code leaves
     * polling running, so the next tick asks again.
     */
    private void checkOrderStatus(String orderNumber) {
        RequestFactory.newPost(hostActivity, UrlConstants.bikeReserveDetailUrl)
                .addParam("orderNumber", orderNumber)
                .execute(BicycleOrderDetailBean.class, new ResponseListener<BicycleOrderDetailBean>() {
                    @Override
                    public void onResponse(Response<BicycleOrderDetailBean> response) {
                        if (response.get().getCode() == 0) {
                            BicycleOrderDetailBean d = response.get().getData();
                            if ("geted".equals(d.getOrderStatus())) {
                                // Stops polling before leaving, so messages still in the queue
                                // trigger no further status requests.
                                finished = true;
                                if (!redirected) {
                                    redirected = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bicycleOrderDetail", d);
                                    openActivityWithBundle(bundle, TakeBicycleResultActivity.class);
                                    // The order detail is passed on as a Serializable under
                                    // "bicycleOrderDetail". This screen then finishes, so pressing
                                    // back does not return to the code.
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    private void loadAds() {
        RequestFactory.newGet(hostActivity, UrlConstants.releaseAdListUrl)
                .addParam("type", "2")
                .addParam("infotypeid", "6")
                .execute(AdListBean.class, new ResponseListener<AdListBean>() {
                    @Override
                    public void onResponse(final Response<AdListBean> response) {
                        List<String> images = new ArrayList<>();
                        for (AdBean adBean : response.get().getAdlist()) {
                            images.add(adBean.getImage_url());
                        }
                        if (images.size() > 0) {
                            showBanner(response, images);
                        }
                    }
                });
    }

    private void showBanner(final Response<AdListBean> response, List<String> images) {
        vBanner.setImageLoader(new BannerGlideImageLoader());
        vBanner.setImages(images);
        vBanner.start();
        vBanner.setVisibility(View.VISIBLE);
        vBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putString("url", response.get().getAdlist().get(i).getImage_link());
                openActivityWithBundle(bundle, WebViewActivity.class);
            }
        });
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it uses the main
     * thread's looper. As a result, checkOrderStatus is started on the main thread even though the
     * messages come from the polling thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Covers a message sent after finished was set while the poller was asleep.
            if (finished) {
                return;
            }
            checkOrderStatus(orderNumber);
        }
    };
}
