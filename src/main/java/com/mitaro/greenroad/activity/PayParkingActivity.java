/*
 * Loads the parking fee for the car number passed in "carNum", shows it, and lets the user pick
 * Alipay or WeChat and pay. initData posts the phone and car number, then either fills the detail
 * block or shows the not-found block. The pay button calls requestOrder, which sends the chosen
 * pay way with the fetched fee details; for either pay way the returned order string goes to
 * startAlipay. onCreate also creates a WeChat API object and registers the activity with
 * ListenerHub, whose three callbacks only log. The activity adds itself to ActivityStack in
 * initViews and removes itself in the back and enter-again branches.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.ParkingFeeDetailsBean;
import com.mitaro.greenroad.bean.ParkingOrderDean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.ListenerHub;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.rest.Response;

public class PayParkingActivity extends BaseActivity implements ListenerHub.Listener {


    @BindView(R.id.rb_ali)
    RadioButton vRbAli;
    @BindView(R.id.rb_weixin)
    RadioButton vRbWeixin;

    @BindView(R.id.btn_pay)
    Button vBtnPay;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_parkinglot)
    TextView vTvParkinglot;
    @BindView(R.id.tv_current_num)
    TextView vTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView vTvTotalNum;
    @BindView(R.id.tv_price)
    TextView vTvPrice;
    @BindView(R.id.tv_address)
    TextView vTvAddress;
    @BindView(R.id.tv_number_plates)
    TextView vTvNumberPlates;
    @BindView(R.id.tv_enter_time)
    TextView vTvEnterTime;
    @BindView(R.id.tv_park_time)
    TextView vTvParkTime;
    @BindView(R.id.tv_money)
    TextView vTvMoney;
    @BindView(R.id.ll_no_find_car_num)
    LinearLayout vLlNoFindCarNum;
    @BindView(R.id.ll_show_data)
    LinearLayout vLlShowData;
    @BindView(R.id.tv_total_amount)
    TextView vTvTotalAmount;
    @BindView(R.id.tv_pay_total)
    TextView vTvPayTotal;
    /**
     * Created and registered in onCreate; startWechatPay checks it for null before use.
     */
    private IWXAPI wxApi;
    private String titleText = "交停车费";


    /**
     * Set only when the fee query returns code 0; requestOrder reads it, so payment depends on a
     * successful query having run first.
     */
    private ParkingFeeDetailsBean feeDetails;
    private String carNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_park;
    }

    @Override
    protected void initViews() {
        // Paired with the removeActivity calls in the back and enter-again branches of onClick.
        ActivityStack.getInstance().addActivity(this);
        vHeaderTitle.setText(titleText);

        Intent intent = getIntent();
        carNumber = intent.getStringExtra("carNum");
    }

    @Override
    protected void initData() {
        RequestFactory.newPost(hostActivity, UrlConstants.currencyQueryOrderUrl)
                .addParam("mobilePhone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("carNumber", carNumber)
                .setAllowCache(true)
                .execute(ParkingFeeDetailsBean.class, new ResponseListener<ParkingFeeDetailsBean>() {
                    @Override
                    public void onResponse(Response<ParkingFeeDetailsBean> response) {
                        // Code 0 fills the labels and shows the data block; any other code shows
                        // only the not-found block.
                        if (response.get().getCode() == 0) {
                            feeDetails = response.get().getData();
                            vTvParkinglot.setText(feeDetails.getParkingName());
                            vTvCurrentNum.setText("" + feeDetails.getSpare());
                            vTvTotalNum.setText("/" + feeDetails.getCount());
                            vTvAddress.setText("地址：" + feeDetails.getParkingAddress());
                            vTvNumberPlates.setText("我的车牌：" + feeDetails.getCarCode());
                            vTvEnterTime.setText(feeDetails.getInTime());
                            vTvParkTime.setText(feeDetails.getHour());
                            vTvTotalAmount.setText(feeDetails.getTotalAmount() + "元");
                            vTvPayTotal.setText(feeDetails.getPayTotal() + "元");
                            vTvMoney.setText(feeDetails.getCurrentAmount() + "元");
                            vLlShowData.setVisibility(View.VISIBLE);
                            // A current amount of 0 disables the pay button, so requestOrder
                            // cannot be started from it in that case.
                            if (feeDetails.getCurrentAmount() == 0) {
                                vBtnPay.setEnabled(false);
                            }
                        } else {
                            vLlNoFindCarNum.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return titleText;
    }

    /**
     * Bound through the generated binding class; the Alipay and WeChat rows only set payType and
     * the radio buttons, and payment starts only from btn_pay.
     */
    @OnClick({R.id.ll_weixin_pay, R.id.btn_pay, R.id.back, R.id.btn_enter_again, R.id.ll_ali_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ali_pay:
                payType = 1;
                vRbAli.setChecked(true);
                vRbWeixin.setChecked(false);
                break;
            case R.id.ll_weixin_pay:
                payType = 2;
                vRbAli.setChecked(false);
                vRbWeixin.setChecked(true);
                break;
            case R.id.btn_pay:
                requestOrder();
                break;
            case R.id.back:
                ActivityStack.getInstance().removeActivity(this);
                finish();
                break;
            // Same steps as back: remove from ActivityStack, then finish.
            case R.id.btn_enter_again:
                ActivityStack.getInstance().removeActivity(this);
                finish();

                break;
            default:
                break;
        }
    }

    private String alipayPayWay = "alipay";
    private String wechatPayWay = "wechat";
    /**
     * 1 stands for Alipay, the default, and 2 for WeChat; requestOrder maps them to "alipay" or
     * "wechat".
     */
    private int payType = 1;


    private void requestOrder() {

        // The car number sent is the one from the fee query reply, not the intent's "carNum";
        // tradeType is fixed to "APP" and openid is empty.
        RequestFactory.newPost(hostActivity, UrlConstants.currencyParkingPayUrl)
                .addParam("mobilePhone",
                        PreferenceHelper.getInstance().getString("mobile"))
                .addParam("carNumber", feeDetails.getCarCode())
                .addParam("payWay", payType == 1 ? alipayPayWay : wechatPayWay)
                .addParam("userId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("orderSource", feeDetails.getOrderSource())
                .addParam("tradeType", "APP")
                .addParam("openid", "")
                .setAllowCache(true)
                .execute(ParkingOrderDean.class, new ResponseListener<ParkingOrderDean>() {
                    @Override
                    public void onResponse(Response<ParkingOrderDean> response) {
                        if (response.get().getCode() == 0) {
                            // Whatever payType was chosen, this order string is handed to
                            // startAlipay.
                            String orderInfo = response.get().getData().getOrderJosn();
                            startAlipay(orderInfo);
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }

    /**
     * orderInfo is final so the cancel callback can pass it on as "payInfo".
     */
    private void startAlipay(final String orderInfo) {
        AlipayHelper alipay = new AlipayHelper(hostActivity);
        alipay.pay(orderInfo);
        alipay.setPayCallback(new AlipayHelper.PayCallback() {
            @Override
            public void onSuccess() {
                // Each override calls the PayCallback default first; success opens the result
                // screen with no extras, while cancel adds isSuccess false and the order string.
                super.onSuccess();
                openActivity(PayParkingResultActivity.class);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSuccess", false);
                bundle.putString("payInfo", orderInfo);
                openActivityWithBundle(bundle, PayParkingResultActivity.class);
            }

            @Override
            public void onProcessing() {
                super.onProcessing();
            }
        });
    }

    /**
     * Sends a WeChat PayReq only when wxApi exists and the WeChat app is installed; with the app
     * missing it shows a toast, and with no wxApi it does nothing.
     */
    private void startWechatPay() {
        if (wxApi != null) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(this, "微信未安装");
            } else {
                PayReq reqData = new PayReq();
                reqData.appId = "YOUR_WECHAT_APP_ID";
                reqData.prepayId = "";
                reqData.partnerId = "";
                reqData.packageValue = "";
                reqData.nonceStr = "";
                reqData.timeStamp = "";
                reqData.sign = "Sign=WXPay";
                wxApi.sendReq(reqData);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Makes this activity the ListenerHub listener, so its onReady, onDone and onFailed
        // receive the hub's events.
        ListenerHub.getInstance().setListener(this);
    }

    /**
     * These three callbacks only write a log line under the tag "WeChat".
     */
    @Override
    public void onReady() {
        Log.i("WeChat", "支付成功");

    }

    @Override
    public void onDone() {
        Log.i("WeChat", "支付失败");
    }

    @Override
    public void onFailed() {
        Log.i("WeChat", "支付取消");
    }
}
