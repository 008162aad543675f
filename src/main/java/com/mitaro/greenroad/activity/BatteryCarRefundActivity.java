/*
 * Shows a refund form for an order whose details arrive as intent extras, lets the user choose a
 * reason on another screen and submits the refund. initViews reads the extras and initData
 * displays them; tapping the reason text opens a picker with request code 100, and a result code
 * of 101 carries the chosen text back into tv_refund_info. On submit, the order id, that displayed
 * reason and the typed description are posted, and a code-0 reply opens the tip screen and closes
 * this one.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class BatteryCarRefundActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.et_refund_reason)
    EditText etRefundReason;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    private String title = "退款说明";
    /**
     * These six strings come from extras set by the previous screen; a missing extra leaves its
     * field null.
     */
    private String orderId;
    private String name;
    private String intro;
    private String imgUrl;
    private String showStr;
    private String totalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_refund;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        orderId = getIntent().getStringExtra("orderId");
        name = getIntent().getStringExtra("name");
        intro = getIntent().getStringExtra("intro");
        imgUrl = getIntent().getStringExtra("imgUrl");
        showStr = getIntent().getStringExtra("showStr");
        totalPrice = getIntent().getStringExtra("totalPrice");
    }

    @Override
    protected void initData() {
        // Glide shows the fallback drawable in place of the order image when loading fails.
        Glide.with(hostActivity).load(imgUrl).error(R.drawable.green_road_bg_690_300)
                .into(ivImg);
        tvName.setText(name);
        tvInfo.setText(intro);
        tvBuyNum.setText("购买分数：" + showStr);
        tvBuyMoney.setText("订单金额：¥" + totalPrice);
        // The refund amount and refund count shown are the full order amount and the purchased
        // count, both taken unchanged from the extras.
        tvRefundMoney.setText("¥" + totalPrice);
        tvRefundNum.setText(showStr);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }


    @OnClick({R.id.btn_refund, R.id.tv_refund_info, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_refund:
                submitRefund();
                break;
            case R.id.tv_refund_info:
                // Request code 100 must match the check in onActivityResult.
                openActivityForResult(100, BatteryCarRefundSelectMsgActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, including a cancel, leaves the reason text
        // unchanged, and data is read only on this branch.
        if (requestCode == 100 && resultCode == 101) {
            String msg = data.getStringExtra("msg");
            tvRefundInfo.setText(msg);
        }
    }

    /**
     * 确认退款
     */
    public void submitRefund() {
        // The reason sent is whatever tv_refund_info shows at submit time, so without a pick it is
        // the view's initial text.
        RequestFactory.newPost(hostActivity, UrlConstants.batteryCarRefundOrderUrl).setAllowCache(true)
                .addParam("orderId", orderId)
                .addParam("refundReason", tvRefundInfo.getText().toString())
                .addParam("refundReasonDesc", etRefundReason.getText().toString())
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        // On success the tip screen opens with the order id and this form
                        // finishes, so back does not return to it; otherwise the server message is
                        // shown and the form stays open.
                        if (response.get().getCode() == 0) {
                            Bundle b = new Bundle();
                            b.putString("orderId", orderId);
                            openActivityWithBundle(b, BatteryCarRefundTipActivity.class);
                            finish();
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }
}
