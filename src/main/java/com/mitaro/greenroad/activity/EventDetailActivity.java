/*
 * Shows one activity's details, fetched by the id passed in the intent, and lets a logged-in user
 * sign up for it, either directly or through an Alipay payment. initListeners starts
 * requestDetail. A successful response stores eventDetail and fills the views through showDetail;
 * an error code or a failed request shows the no-data layout instead. The sign-up button reads the
 * stored eventDetail to choose registerFree or registerCharged, so it depends on a detail response
 * having arrived first. After a registration succeeds, either path posts an EventBus event and
 * calls requestDetail again, so the button label follows the server's new enrolment status.
 */
package com.mitaro.greenroad.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.EventDetailBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;

    @BindView(R.id.tv_title_img)
    ImageView vTvTitleImg;
    @BindView(R.id.tv_title)
    TextView vTvTitle;
    @BindView(R.id.tv_activity_start_time)
    TextView vTvActivityStartTime;
    @BindView(R.id.tv_activity_end_time)
    TextView vTvActivityEndTime;
    @BindView(R.id.tv_activity_place)
    TextView vTvActivityPlace;
    @BindView(R.id.tv_hostunit)
    TextView vTvHostunit;
    @BindView(R.id.tv_activity_prize)
    TextView vTvActivityPrize;
    @BindView(R.id.tv_activity_charge)
    TextView tvActivityCharge;
    @BindView(R.id.tv_context)
    TextView vTvContext;
    @BindView(R.id.btn_set_up)
    Button vBtnSetUp;
    @BindView(R.id.ll_prize_view)
    LinearLayout vLlPrizeView;
    @BindView(R.id.view_main)
    RelativeLayout vViewMain;
    @BindView(R.id.ll_no_data)
    LinearLayout vViewNoData;
    @BindView(R.id.tv_title_2)
    TextView vTvTitle2;


    /**
     * Header text, set once in initViews.
     */
    private String defaultTitle = "活动详情";
    /**
     * Replaced in initViews by the "pagename" extra, which is null if the intent lacks it;
     * getPageName returns whatever is stored here.
     */
    private String pageName = "";
    /**
     * Assigned only when a detail response has code 0; the sign-up click, showDetail and both
     * registration requests read it.
     */
    private EventDetailBean eventDetail;
    /**
     * Sent as "infoId" when loading the detail and as "activityid" when registering or ordering
     * payment.
     */
    private String infoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initViews() {

        // Both extras must be read here, before initListeners calls requestDetail, which sends
        // infoId.
        infoId = getIntent().getStringExtra("infoId");
        pageName = getIntent().getStringExtra("pagename");
        vHeaderTitle.setText(defaultTitle);
        GreenRoadUtils.saveSearchHistory("6");
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vBtnSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration goes ahead only when checkLogin returns true. The activity counts
                // as charged only when ischarge is exactly "是" (yes); null, empty or any other
                // value takes the free path.
                if (LoginChecker.getInstance().checkLogin(hostActivity, "validate_", true)) {
                    if(!TextUtils.isEmpty(eventDetail.getIscharge()) && eventDetail.getIscharge().equals("是")){
                        registerCharged();
                    }else{
                        registerFree();
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        requestDetail();
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    /**
     * Loads the detail with fixed "type" 2 and "infotypeId" 3, the current coordinates from App
     * (turned into strings by appending ""), and the stored visitorId. Cached responses are
     * allowed. The same request also refreshes the page after a registration succeeds.
     */
    private void requestDetail() {
        RequestFactory
                .newGet(hostActivity, UrlConstants.releaseInfoDetailUrl)
                .setAllowCache(true)
                .addParam("type", "2")
                .addParam("infotypeId", "3")
                .addParam("infoId", infoId)
                .addParam("lng", App.mlongitude + "")
                .addParam("lat", App.mlatitude + "")
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .execute(EventDetailBean.class, new ResponseListener<EventDetailBean>() {
                    @Override
                    public void onResponse(Response<EventDetailBean> response) {
                        if (response.get().getCode() == 0) {
                            eventDetail = response.get().getData();
                            showDetail(eventDetail);
                            // The main layout is made visible only here, so on an error the user
                            // sees only the no-data layout.
                            vViewMain.setVisibility(View.VISIBLE);
                        } else {
                            vViewNoData.setVisibility(View.VISIBLE);
                            // The server's message explains the failure; the no-data layout above
                            // stays visible.
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response response) {
                        super.onFailed(what, response);
                        // A transport failure shows the no-data layout but no toast from this
                        // class.
                        vViewNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Copies the fields into the views. It then picks the charge text, whether the prize row is
     * shown, and the button label and state.
     */
    private void showDetail(EventDetailBean eventDetail) {
        GlideImageHelper.loadImageWithPlaceholder(hostActivity, eventDetail.getTitleimg(), vTvTitleImg, GlideImageHelper.placeholder690x300);
        vTvTitle.setText(eventDetail.getTitle());
        vTvTitle2.setText(eventDetail.getTitle());
        vTvActivityStartTime.setText(eventDetail.getDisplayTime());
        vTvActivityEndTime.setText(eventDetail.getDisplayEndtime());
        vTvActivityPlace.setText(eventDetail.getActivityplace());
        vTvHostunit.setText(eventDetail.getHostunit());
        vTvActivityPrize.setText(eventDetail.getActivityprize());

        // Content is parsed as HTML only when it is non-null; otherwise the text view keeps its
        // layout text.
        if (eventDetail.getContent() != null) {
            vTvContext.setText(Html.fromHtml(eventDetail.getContent()));
        }

        if (!TextUtils.isEmpty(eventDetail.getIscharge()) && eventDetail.getIscharge().equals("是")){
            // The amount is shown with the yuan suffix, so a chargemoney of "50" displays as
            // "50元"; non-charged activities show "免费" (free).
            tvActivityCharge.setText(eventDetail.getChargemoney() +"元");
        }else{
            tvActivityCharge.setText("免费");
        }

        // The prize text was already set above. An empty or null prize hides the whole prize row
        // instead of showing a blank value.
        if (!TextUtils.isEmpty(eventDetail.getActivityprize())) {
            vTvActivityPrize.setText(eventDetail.getActivityprize());
        } else {
            vLlPrizeView.setVisibility(View.GONE);
        }

        // Status 1 leaves the button enabled, labelled for paid or free sign-up by the same "是"
        // check used on click. Statuses 2 to 6 set a label and disable the button. Any other value
        // leaves the button as it was.
        switch (eventDetail.getEnrolstatus()) {
            case 1:
                if (!TextUtils.isEmpty(eventDetail.getIscharge()) && eventDetail.getIscharge().equals("是")) {
                    vBtnSetUp.setText("报名缴费");
                }else{
                    vBtnSetUp.setText("立即报名");
                }
                break;
            case 2:
                vBtnSetUp.setText("已报名");
                vBtnSetUp.setEnabled(false);
                break;
            case 3:
                vBtnSetUp.setText("报名已结束");
                vBtnSetUp.setEnabled(false);
                break;
            case 4:
                vBtnSetUp.setText("活动未开始");
                vBtnSetUp.setEnabled(false);
                break;
            case 5:
                vBtnSetUp.setText("活动进行中");
                vBtnSetUp.setEnabled(false);
                break;
            case 6:
                vBtnSetUp.setText("活动已结束");
                vBtnSetUp.setEnabled(false);
                break;
        }
    }

    /**
     * A free sign-up sends ischarge "否" (no) with a charge of "0" through the same request.
     */
    private void registerFree() {
        submitRegistration("否","0");
    }

    /**
     * Posts the registration with the user's realName, sex and mobile from PreferenceHelper, plus
     * the activity id and title from eventDetail. On code 0 it shows the success dialog, notifies
     * EventBus subscribers and reloads the detail so the button shows the new status; on any other
     * code it shows the failure dialog.
     */
    private void submitRegistration(String isCharge,String chargeMoney) {
        RequestFactory
                .newPost(hostActivity, UrlConstants.activityAddUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("activityid", infoId)
                .addParam("title", eventDetail.getTitle())
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("ischarge", isCharge)
                .addParam("chargemoney", chargeMoney)
                .setAllowCache(true)
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if (response.get().getCode() == 0) {
                            new DialogUtils().showEventResultDialog(hostActivity, "活动报名成功", true, false);
                            EventBus.getDefault().post(new BridgeWrappers.EmptyHolderM());
                            requestDetail();
                        } else {
                            new DialogUtils().showEventResultDialog(hostActivity, "活动报名失败", true, false);

                        }

                    }
                });
    }

    /**
     * Requests a payment order for the charged activity, sending the same profile fields and
     * "money" taken from chargemoney. On code 0 the order data is turned into a string
     * (String.valueOf yields "null" for null), logged and passed to AlipayHelper.pay. On any other
     * code the server message is shown as a toast.
     */
    private void registerCharged(){
        RequestFactory.newGet(hostActivity,UrlConstants.payOrderUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("title", eventDetail.getTitle())
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("activityid", infoId)
                .addParam("money",eventDetail.getChargemoney())
                .setAllowCache(true)
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if(response.get().getCode() == 0){
                            AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
                            com.orhanobut.logger.Logger.d(String.valueOf(response.get().getData()), new Object[0]);
                            alipayHelper.pay(String.valueOf(response.get().getData()));
                            alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                                // A successful payment ends the same way as a free registration:
                                // success dialog, EventBus post and detail reload.
                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    new DialogUtils().showEventResultDialog(hostActivity, "活动报名成功", true, false);
                                    EventBus.getDefault().post(new BridgeWrappers.EmptyHolderM());
                                    requestDetail();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    new DialogUtils().showEventResultDialog(hostActivity, "活动报名失败", true, false);
                                }

                            });
                        }else{
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }
}
