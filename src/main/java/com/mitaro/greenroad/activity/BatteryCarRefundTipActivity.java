/*
 * Shows the details and progress of a refund for one order, whose id comes in the launching intent
 * under "orderId". initViews reads the id, then initData posts it to the refund detail URL. On a
 * response with code 0, it fills the amount, item, reason, account and step views and reveals the
 * main layout; any other code shows the response message as a toast. The back view only finishes
 * the activity.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BatteryCarOrderRefundDetail;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class BatteryCarRefundTipActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_setp_status_1)
    TextView tvSetpStatus1;
    @BindView(R.id.tv_setp_date_1)
    TextView tvSetpDate1;
    @BindView(R.id.tv_setp_msg_1)
    TextView tvSetpMsg1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_setp_status_2)
    TextView tvSetpStatus2;
    @BindView(R.id.tv_setp_msg_2)
    TextView tvSetpMsg2;
    @BindView(R.id.tv_setp_status_3)
    TextView tvSetpStatus3;
    @BindView(R.id.tv_setp_msg_3)
    TextView tvSetpMsg3;
    @BindView(R.id.ll_step_3)
    LinearLayout llStep3;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    private String title = "退款说明";
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_refund_tip;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);

        // The id is read here so it is set before initData issues the request that sends it.
        orderId=getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {
        requestRefundDetail();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void requestRefundDetail(){
        // Caching is allowed for this request. The results of setAllowCache and addParam are cast
        // back to PostRequestBuilder before execute is called on it.
        PostRequestBuilder request= (PostRequestBuilder) RequestFactory.newPost(hostActivity, UrlConstants.batteryCarRefundOrderDetailUrl)
                .setAllowCache(true);

        request= (PostRequestBuilder) request.addParam("orderId",orderId);

        request.execute(BatteryCarOrderRefundDetail.class, new ResponseListener<BatteryCarOrderRefundDetail>() {
            @Override
            public void onResponse(Response<BatteryCarOrderRefundDetail> response) {
                // Code 0 marks success, and only then is the data object read.
                if (response.get().getCode() == 0) {

                    // The yuan price is shown with the yuan sign in front.
                    tvBuyMoney.setText("¥"+response.get().getData().getTotalPriceYuan());
                    tvBuyNum.setText(response.get().getData().getShowStr());
                    tvRefundInfo.setText(response.get().getData().getRefundReason());
                    tvRefundReason.setText(response.get().getData().getRefundReasonDesc());
                    tvAccount.setText(response.get().getData().getPayStr());

                    // The step list is copied into a new list before indexing. Steps 1 and 2 are
                    // always filled from entries 0 and 1, so the response must carry at least two
                    // steps.
                    List<BatteryCarOrderRefundDetail.SubBean> subs=new ArrayList<>();
                    subs.addAll(response.get().getData().getSub());
                    tvSetpStatus1.setText(subs.get(0).getStatus());
                    // Only the first step shows a date. Its string is parsed as a long and
                    // formatted with DateUtils.DATE_FORMAT, so a non-numeric date throws
                    // NumberFormatException.
                    tvSetpDate1.setText(DateUtils.DATE_FORMAT.format(Long.valueOf(subs.get(0).getDate())));
                    tvSetpMsg1.setText(subs.get(0).getDesc());

                    tvSetpStatus2.setText(subs.get(1).getStatus());
                    tvSetpMsg2.setText(subs.get(1).getDesc());

                    // The third step and its connecting line are shown only when the server sends
                    // three or more steps. With exactly two, they keep their layout visibility,
                    // and any entries past the third are not shown.
                    if (response.get().getData().getSub().size()>=3){
                        viewLine2.setVisibility(View.VISIBLE);
                        llStep3.setVisibility(View.VISIBLE);

                        tvSetpStatus3.setText(subs.get(2).getStatus());
                        tvSetpMsg3.setText(subs.get(2).getDesc());
                    }

                    // The main layout is made visible only after every field above is set, so a
                    // failed request leaves it in its layout state.
                    llMainView.setVisibility(View.VISIBLE);

                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }
}
