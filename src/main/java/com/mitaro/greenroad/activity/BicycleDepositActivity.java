/*
 * Shows the deposit page for a bicycle passed in by intent, lets the user set a quantity, and then
 * runs a chain of server calls to pay. A tap on pay or on the deposit-free button calls
 * createDepositOrder. A successful order goes either to queryPointsAndProceed, which needs a point
 * sum above 700, or to payDeposit, which fetches an order string and hands it to payWithAlipay.
 * Each successful branch opens the next page and finishes this one. The minus and plus buttons
 * keep payCount, the vTvPayCount text and the shown deposit in step, but the order request reads
 * the count from the text view. A CloseDepositPageEvent from the event bus also finishes the page.
 */
package com.mitaro.greenroad.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleBean;
import com.mitaro.greenroad.bean.BicycleOrderGenerationBean;
import com.mitaro.greenroad.bean.ParkingOrderDean;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自行车支付押金页面
 */

public class BicycleDepositActivity extends BaseActivity {

    /**
     * Used both as the header text and as the value returned by getPageName.
     */
    private String title = "支付押金";
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.ic_bicycle)
    ImageView vIcBicycle;
    @BindView(R.id.tv_menu_name)
    TextView vTvName;//自行车名称
    @BindView(R.id.tv_get_car)
    TextView vTvGetCar;//提车点
    @BindView(R.id.tv_rent_prices)
    TextView vTvRentPrices;//租车价格
    @BindView(R.id.tv_renew_prices)
    TextView vTvRenewPrices;//续费价格
    @BindView(R.id.tv_deposit)
    TextView vTvDeposit;//押金金额
    @BindView(R.id.tv_quche)
    TextView vTvQuche;
    @BindView(R.id.rb_ali)
    RadioButton vRbAli;//支付宝选中框
    @BindView(R.id.rb_weixin)
    RadioButton vRbWeixin;
    @BindView(R.id.btn_free)
    TextView btn_free;//免押金按钮
    @BindView(R.id.iv_pay_sub)
    ImageView vIvPaySub;
    @BindView(R.id.tv_pay_count)
    TextView vTvPayCount;
    @BindView(R.id.iv_pay_add)
    ImageView vIvPayAdd;
    @BindView(R.id.tv_alipay_memo)
    TextView vTvAlipayMemo;


    /**
     * Starts at 1 and is re-read from vTvPayCount on every minus or plus click, so the text view
     * holds the real count. The minus branch never takes it below 1.
     */
    private int payCount = 1;//订单数量
    /**
     * Sent as tackCarPlace in the order request. It falls back to "1" when the intent carries no
     * leaseId extra.
     */
    private String leaseId;//网点id
    /**
     * Read from the "bicycleOrder" extra in initViews. Prices, the deposit and the bike id used by
     * every later step all come from it.
     */
    private BicycleBean bicycle;//自行车详情bean

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bicycle_deposit;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvBack.setImageResource(R.drawable.ic_menu);
        leaseId = getIntent().getStringExtra("leaseId");
        if (TextUtils.isEmpty(leaseId))
            leaseId="1";
        // The cast has no null check, so a missing extra fails on the next line.
        bicycle = (BicycleBean) getIntent().getSerializableExtra("bicycleOrder");
        GlideImageHelper.loadImageWithPlaceholder(hostActivity, bicycle.getBikeImage(), vIcBicycle, GlideImageHelper.placeholder690x300);
        vTvName.setText(bicycle.getBikeName());
        // For example, a first_unit_price of 2 and a first_unit of 1 give "¥2/1小时".
        vTvRentPrices.setText(String.format("¥%s/%s小时", bicycle.getFirst_unit_price(), bicycle.getFirst_unit()));//设置租车价格
        vTvRenewPrices.setText(String.format("¥%s/%s小时", bicycle.getUnit_price(), bicycle.getUnit()));//设置续费价格
        // Shows the deposit for one bike. The minus and plus clicks later replace it with the
        // deposit multiplied by the count.
        vTvDeposit.setText("¥" + bicycle.getDeposit());
        // Hidden at start, so the btn_free case in onClick can only run after this view is made
        // visible again.
        btn_free.setVisibility(View.GONE);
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

    /**
     * One handler serves every bound click and dispatches on the view id. tv_pay_count is bound
     * here but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.ll_ali_pay, R.id.ll_weixin_pay, R.id.btn_pay,R.id.iv_pay_sub,R.id.tv_pay_count,R.id.iv_pay_add, R.id.btn_free,
            R.id.view_call_bicycle_phone, R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ali_pay://阿里支付
                // The two radio buttons are set by hand as a pair, so after either row is tapped
                // exactly one is checked. The pay path below does not read them.
                vRbAli.setChecked(true);
                vRbWeixin.setChecked(false);
                break;
            case R.id.ll_weixin_pay://微信支付
                vRbAli.setChecked(false);
                vRbWeixin.setChecked(true);
                break;

            case R.id.btn_pay://去支付
                // false selects the paid-deposit path: order, then pay order, then payWithAlipay.
                createDepositOrder(bicycle.getBikeId(), false);
                break;
            case R.id.iv_pay_sub:

                // Reads the current count from the view's text rather than from payCount.
                payCount = Integer.parseInt(vTvPayCount.getText().toString().trim());

                // Example: at 3 the text becomes "2" and the icon is zxc_jan. At 2 the text
                // becomes "1" and the icon turns to zxc_jan_down to show the minimum. At 1 only
                // the icon is set.
                if ( payCount>1){
                    vTvPayCount.setText(payCount - 1 + "");//设置数量
                    payCount = Integer.parseInt(vTvPayCount.getText().toString().trim());

                    vIvPaySub.setImageResource(R.drawable.zxc_jan);
                    if (payCount<=1){
                        vIvPaySub.setImageResource(R.drawable.zxc_jan_down);
                    }
                }else {
                    vIvPaySub.setImageResource(R.drawable.zxc_jan_down);
                }
                // The total is the unit deposit parsed as a double times the count. For example, a
                // deposit of "99" with a count of 2 shows "¥198.0". A deposit that is not numeric
                // throws NumberFormatException here.
                vTvDeposit.setText("¥"+Double.parseDouble(bicycle.getDeposit())*payCount);
                break;
            case R.id.iv_pay_add:
                payCount = Integer.parseInt(vTvPayCount.getText().toString().trim());
                // Counts kept by the minus branch are always at least 1, so plus has no upper
                // limit. For example, 1 becomes 2, the deposit shown doubles and the minus icon
                // becomes active again.
                if (payCount>=1){
                vTvPayCount.setText(payCount + 1 + "");//设置数量
                payCount = Integer.parseInt(vTvPayCount.getText().toString().trim());
                vTvDeposit.setText("¥"+Double.parseDouble(bicycle.getDeposit())*payCount);

                vIvPaySub.setImageResource(R.drawable.zxc_jan);
            }
            break;
            // true selects the deposit-free path, which ends in the point check in
            // queryPointsAndProceed.
            case R.id.btn_free:
                //免押金
                createDepositOrder(bicycle.getBikeId(), true);
                break;
            case R.id.view_call_bicycle_phone://拨打客服电话
                // Index 1 is the second button, "拨打". Only that button requests CALL_PHONE with
                // request code 180. The result arrives in the @PermissionYes(180) or
                // @PermissionNo(180) method below.
                new DialogUtils().showDialogWithButtons(hostActivity, "电话:" + getString(R.string.bicycle_phone_number), "取消", "拨打", new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int index) {
                        if (index == 1) {
                            AndPermission.with(BicycleDepositActivity.this).requestCode(180)
                                    .permission(new String[]{Manifest.permission.CALL_PHONE})
                                    .send();
                        }
                    }
                });
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.share:
                // The share id opens the order list; nothing is shared.
                openActivity(MyOrderActivity.class);
                break;
        }
    }

    //免押金时查询用户芝麻分
    private void queryPointsAndProceed(final BicycleOrderGenerationBean orderGeneration) {
        // The stored visitorId is appended straight to the end of this query string as the userId
        // value.
        String baseUrl = UrlConstants.server("http://203.0.113.10:8020/service/queryPointsByUserId?_source=wechat&userId=");
        String userid = PreferenceHelper.getInstance().getString("visitorId");
        String url = baseUrl+userid;
        RequestFactory.newGet(hostActivity,url)
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        Log.e("xc--","xc=="+response.get());

                        try {
                            JSONObject object = new JSONObject(response.get());
                            // optDouble returns NaN when sum_point is absent or not a number. NaN
                            // > 700 is false, so that case shows the toast.
                            double sum = object.optJSONObject("data").optDouble("sum_point");
                            // The test is strictly above 700, so a sum of exactly 700 is refused.
                            // On success, FreeCashActivity gets the order number, the bike name
                            // and the unit deposit (not multiplied by the count), and this page
                            // finishes.
                            if(sum>700){
                                Bundle argument = new Bundle();
                                argument.putString("orderNumber", orderGeneration.getOrderNumber());
                                argument.putString("bicycleType", orderGeneration.getBicycleName());
                                argument.putString("deposit", bicycle.getDeposit());
                                openActivityWithBundle(argument,FreeCashActivity.class);
                                finish();
                            } else {
                                Toast.makeText(BicycleDepositActivity.this,"芝麻信用分不足700，请选择支付押金",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; the user gets no message.
                            e.printStackTrace();
                        }

                    }
                });
    }

    //生成自行车订单,isDeposit为true时免押金
    private void createDepositOrder(String bikeId, final boolean isDeposit) {
        // The count comes from the text view, the same source the minus and plus clicks keep up to
        // date.
        int bicycleNum = Integer.parseInt(vTvPayCount.getText().toString().trim());//自行车数量
       if (isDeposit){
           // On the deposit-free path the count sent is one less than the count shown. For
           // example, a shown count of 1 sends "0".
           bicycleNum--;
       }
        // bicycleNumber carries the bike id, and deposit is "1" on both paths. isDeposit only
        // changes the count and which step runs after success.
        PostRequestBuilder builder = RequestFactory.newPost(hostActivity, UrlConstants.bikeOrderGenerationUrl)
                .setAllowCache(true)
                .addParam("tackCarPlace", leaseId)
                .addParam("deposit", "1")
                .addParam("bicycleNumber", bikeId)
                .addParam("num", bicycleNum+"");//自行车数量
        builder.execute(BicycleOrderGenerationBean.class, new ResponseListener<BicycleOrderGenerationBean>() {
            @Override
            public void onResponse(Response<BicycleOrderGenerationBean> response) {
                // A code of 0 means success, and the generated order goes on to the chosen path.
                // Any other code shows the server's message.
                if (response.get().getCode() == 0) {
                    if (isDeposit) {//免押金
                        queryPointsAndProceed(response.get().getData());
                    } else {
                        //付押金
                        payDeposit(response.get().getData());
                    }
                } else {
                    showToastText(response.get().getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response<BicycleOrderGenerationBean> response) {
                // The result of this call is discarded; failure handling is left to the
                // superclass.
                response.getHeaders().toJSONString();
                super.onFailed(what, response);
            }

            @Override
            public void onException(int what, Exception exception) {
                super.onException(what, exception);
            }
        });
    }

    //支付宝支付
    private void payDeposit(final BicycleOrderGenerationBean orderGeneration) {
        // A second request exchanges the generated order number, with payType "deposit", for a pay
        // order. Its data's getOrderJosn string is what payWithAlipay sends.
        RequestFactory.newPost(hostActivity, UrlConstants.bikeGetPayOrderUrl)
                .setAllowCache(true)
                .addParam("orderId", orderGeneration.getOrderNumber())
                .addParam("payType","deposit")
                .execute(ParkingOrderDean.class, new ResponseListener<ParkingOrderDean>() {
                    @Override
                    public void onResponse(Response<ParkingOrderDean> response) {
                        if (response.get().getCode() == 0) {
                            String orderJosn = response.get().getData().getOrderJosn();
                            payWithAlipay(orderJosn, orderGeneration);
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(String orderJson,final BicycleOrderGenerationBean orderGeneration) {
        // pay is called before setPayCallback, and the callback decides what happens next.
        AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
        alipayHelper.pay(orderJson);
        // On success, TakeBicycleCodeActivity gets the order number and bike name, and this page
        // finishes. Cancel shows a failure toast. Error only calls super.
        alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
            @Override
            public void onSuccess() {//支付成功
                super.onSuccess();
                //跳转到取车码界面
                Bundle argument = new Bundle();
                argument.putString("orderNumber", orderGeneration.getOrderNumber());
                argument.putString("bicycleType", orderGeneration.getBicycleName());
                openActivityWithBundle(argument,TakeBicycleCodeActivity.class);
                finish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showToastText("订单支付失败");
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    /**
     * 拨打电话权限获取成功
     */
    @PermissionYes(180)
    private void getCallPhoneYes() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.bicycle_phone_number))));
    }

    /**
     * 拨打电话权限获取失败
     */
    @PermissionNo(180)
    private void getCallPhoneNo() {
        Toast.makeText(this, "获取拨号权限失败", Toast.LENGTH_SHORT).show();
    }

    //收到事件后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BridgeWrappers.CloseDepositPageEvent event) {
        // Lets another page close this one by posting CloseDepositPageEvent. The event is
        // delivered on the main thread.
        finish();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
