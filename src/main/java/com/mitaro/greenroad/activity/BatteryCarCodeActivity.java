/*
 * Shows a ride ticket as a barcode and a QR code built from intent extras, then polls the server
 * every three seconds for how many uses of that barcode remain. initViews reads the extras, draws
 * both codes and starts the poll; each tick sends a GET with the barcode, updates the remaining
 * count, reveals the main layout and requests the ad list. The shared subscription field is both
 * the poll handle and the stop signal: it is cancelled when the remaining count reaches zero or
 * when the activity is destroyed.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.AdBean;
import com.mitaro.greenroad.bean.AdListBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryCarCodeActivity extends BaseActivity {

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String title = "扫码乘车";
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_order_number)
    TextView vTvOrderNumber;
    @BindView(R.id.tv_effective)
    TextView vTvEffective;
    @BindView(R.id.iv_bar_code)
    ImageView vIvBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView vIvQrCode;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.tv_count)
    TextView vTvCount;
    @BindView(R.id.banner)
    Banner vBanner;
    @BindView(R.id.ll_main_view)
    LinearLayout vLlMainView;
    /**
     * Defaults keep these non-null before initViews runs, but getStringExtra there returns null
     * for any extra the caller did not put.
     */
    private String barCode = "";
    private String qrCode = "";
    private String orderId = "";
    private String saleDate = "";
    /**
     * Falls back to 0 when the intent has no count extra.
     */
    private int count = 0;
    /**
     * Handle of the three-second poll; it is assigned in loadCodeCount, checked before each
     * request and cancelled at zero remaining uses or in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_code;
    }

    @Override
    protected void initViews() {
        barCode = getIntent().getStringExtra("barCode");
        qrCode = getIntent().getStringExtra("qrCode");
        orderId = getIntent().getStringExtra("orderId");
        saleDate = getIntent().getStringExtra("saleDate");
        count = getIntent().getIntExtra("count", 0);
        vHeaderTitle.setText(title);
        // The icon is set and the view is hidden right away, so the order-list click wired in
        // initData cannot be reached while it stays GONE.
        vIvBack.setImageResource(R.drawable.ic_menu);
        vIvBack.setVisibility(View.GONE);
        // The barcode bitmap gets separate width and height values from LayoutUtil.dpToPi for 220
        // and 80, so it is wider than it is tall.
        vIvBarCode.setImageBitmap(BarcodeUtil.createBarcode(hostActivity, barCode, LayoutUtil.dpToPi(hostActivity, 220.0F), LayoutUtil.dpToPi(hostActivity, 80.0F), false));
        // One value serves as both width and height, so the QR bitmap is square.
        int size = LayoutUtil.dpToPi(hostActivity, 175.0F);
        vIvQrCode.setImageBitmap(BarcodeUtil.createQrCode(qrCode, size, size, null));
        vTvOrderNumber.setText("订单编号:" + orderId);
        // Polling starts only after both codes are drawn; interval emits its first tick after one
        // full period, so the first count request goes out about three seconds later.
        loadCodeCount();
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order list with selectIndex 1, but only when LoginChecker reports a
                // logged-in user.
                if (LoginChecker.getInstance().checkLogin(hostActivity)){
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

    private void loadCodeCount() {
         // interval ticks on RxJava's computation scheduler; observeOn moves each tick to the main
         // thread so the request and the later view updates start there.
         subscription = Observable.interval(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        requestCount((Long) o);
                    }

                    public void requestCount(Long aLong) {
                        // A tick already queued on the main thread can still arrive after
                        // unsubscribe, so this check stops it from sending another request.
                        if (subscription.isUnsubscribed()) {
                            return;
                        }
                        RequestFactory.newGet(hostActivity, UrlConstants.queryBarcodeUrl)
                                .addParam("barcode" ,barCode)
                                .execute(new StringResponseListener() {
                                    @Override
                                    public void onResponse(Response<String> response) {
                                        String json = response.get();
                                        try {
                                            // A missing or non-numeric code becomes -1, so only an
                                            // explicit 0 updates the count.
                                            int code = new JSONObject(json).optInt("code", -1);
                                            if (code == 0) {
                                                // The body is parsed a second time; a code of 0
                                                // without a content object throws JSONException,
                                                // which skips the layout reveal and the ad load
                                                // below.
                                                JSONObject content = new JSONObject(json).getJSONObject("content");
                                                int totalPerson = content.optInt("totalPerson");
                                                int enterPerson = content.optInt("enterPerson");
                                                if (vTvCount != null) {
                                                    // Remaining uses equal totalPerson minus
                                                    // enterPerson, e.g. 5 total and 3 entered shows 2;
                                                    // absent fields count as 0.
                                                    vTvCount.setText("剩余可用" + (totalPerson - enterPerson) + "次");
                                                }
                                                // Polling stops only when the difference is exactly
                                                // zero; a negative value keeps it running.
                                                if (totalPerson - enterPerson == 0) {
                                                    if (subscription != null) {
                                                        subscription.unsubscribe();
                                                    }
                                                }

                                            }
                                            // This runs for any parsable response, not only code
                                            // 0, and on every tick, so the ad list is fetched
                                            // again on each poll until polling stops.
                                            vLlMainView.setVisibility(View.VISIBLE);
                                            loadAds();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int what, Response response) {

                                    }
                                });

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopping the poll here means no new count requests are issued once the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Requests ads with fixed type 2 and infotypeid 6, collects each ad's image URL in list order
     * and passes the list on only when it is non-empty.
     */
    private void loadAds() {
        RequestFactory.newGet(hostActivity,UrlConstants.releaseAdListUrl)
                .addParam("type", "2")
                .addParam("infotypeid", "6")
                .execute(AdListBean.class, new ResponseListener<AdListBean>() {
                    @Override
                    public void onResponse(Response<AdListBean> response) {
                        List<AdBean> beanList = response.get().getAdlist();
                        List<String> banners = new ArrayList<>();
                        for (AdBean bean : beanList) {
                            banners.add(bean.getImage_url());
                        }
                        if (banners.size() > 0) {
                            showAds(response, banners);
                        }
                    }

                });
    }

    private void showAds(Response<AdListBean> response, List<String> banners) {
    }
}
