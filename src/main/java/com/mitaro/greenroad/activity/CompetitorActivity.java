/*
 * Lets staff build a list of up to five race entrants by scanning wristband QR codes, and then
 * start a timed run. At setup it asks the server whether a run is already under way, and either
 * stops it or reopens the timing screen with the seconds left. The scan button requests camera
 * permission and then opens the capture screen for a result. The scanned string is routed by its
 * URI scheme and its method parameter, and wristband codes look up a racer that is added to the
 * shared racers list. Starting joins the racers' card numbers and posts them, clearing the list on
 * success; an EventBus event can also clear it.
 */
package com.mitaro.greenroad.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.RacerBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.view.NoScrollListView;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The racers list is the one piece of state shared by the adapter, the scan lookup, the submit
 * call and the clear event. Each change to it must be followed by a notify call and
 * updateEmptyView, so that the no-data panel and the start button match the list.
 */
public class CompetitorActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RelativeLayout btnBack;

    @BindView(R.id.btn_scan)
    RelativeLayout btnScan;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_no_data_message)
    TextView tvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.lv_racer)
    NoScrollListView lvRacer;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;


    /**
     * Used both as the header text and as the page name.
     */
    private String titleText = "参赛者";
    @BindView(R.id.btn_start)
    Button vBtnStart;

    /**
     * Built in initListeners over the same racers instance, so code that adds to or clears the
     * list only has to notify it.
     */
    private BaseListAdapter<RacerBean> racerAdapter;
    private List<RacerBean> racers = new ArrayList<>();
    /**
     * Passed to the capture screen; onActivityResult acts only on results carrying this value.
     */
    private int scanRequestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_player;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(titleText);
        tvNoDataMessage.setText("请确定参赛人员，并扫描手环二维码");
        // The check is asynchronous; its response may open the timing screen straight after this
        // screen is shown.
        checkRideTime();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The row index is position + 1, so the first racer is shown as 1.
        racerAdapter = new BaseListAdapter<RacerBean>(hostActivity, racers, R.layout.list_racer_item) {

            @Override
            public void convert(ViewHolderHelper helper, RacerBean item, final int position) {

                CircleImageView ivHead = (CircleImageView) helper.getView(R.id.iv_head);
                Glide.with(context).load(item.getVisitorProfile()).into(ivHead);
                helper.setText(R.id.tv_index, String.valueOf(position + 1));
                helper.setText(R.id.tv_menu_name, item.getVisitorName());
                helper.setText(R.id.tv_card_num, item.getCard1());
            }


        };
        lvRacer.setAdapter(racerAdapter);
    }

    @Override
    protected String getPageName() {
        return titleText;
    }

    @OnClick({R.id.btn_back, R.id.btn_start, R.id.btn_current_result, R.id.btn_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The login session is cleared before the screen closes.
                LoginChecker.getInstance().clearSession();
                finish();
                break;
            case R.id.btn_start:
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showConfirmDialog(hostActivity, "确认准备比赛？", new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int value) {
                        // Only value 1 submits; any other value leaves the list as it is.
                        if (value == 1) {
                            StringBuffer sb = new StringBuffer();

                            // Joins card numbers with commas and no trailing comma: cards A12 and
                            // B34 become "A12,B34", and an empty list gives an empty string.
                            for (int i = 0; i < racers.size(); i++) {
                                RacerBean bean = racers.get(i);
                                sb.append(bean.getCard1());

                                if (i < racers.size() - 1) {
                                    sb.append(",");
                                }

                            }
                            submitCards(sb.toString());
                        }

                    }
                });
                break;
            case R.id.btn_current_result:
                openActivity(AdminTodayResultActivity.class);
                break;

            case R.id.btn_scan:
                // Caps the list at five: with 0 to 4 racers, camera permission is requested with
                // code 103, which leads to getCAMERAYes or getCAMERANo; at 5 only a toast is
                // shown.
                if (racers.size() < 5) {
                    int requestCode = 103; // 权限请求码

                    com.yanzhenjie.permission.AndPermission.with(this)
                            .requestCode(requestCode)
                            .permission(new String[]{Manifest.permission.CAMERA})
                            .send();
                } else {
                    showToastText("本场比赛人数已满！");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Type 1 carries the scanned text; type 2 takes no action.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");

                        Uri uri = Uri.parse(result);

                        // Strings with the greenway scheme are routed by their method query
                        // parameter; every other string goes to the branch at the end.
                        if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("greenway")) {
                            String method = uri.getQueryParameter("method");
                            if ("activitySign".equals(method)) {
                                // Only the first body value is used, as the content id.
                                String id = uri.getQueryParameters("body").get(0);

                                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                                    // Sends the content id with the visitorId stored in
                                    // preferences; code 0 shows the success dialog, and any other
                                    // code shows the failure dialog.
                                    GetRequestBuilder builder2 = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.changeSignUrl)
                                            .setAllowCache(true)
                                            .addParam("contentId", id)
                                            .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"));

                                    builder2.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                                        @Override
                                        public void onResponse(Response<BaseReturn> response) {
                                            if (response.get().getCode() == 0) {
                                                DialogUtils dialogUtils = new DialogUtils();
                                                dialogUtils.showEventResultDialog(hostActivity, "签到成功", true, false);

                                            } else {

                                                DialogUtils dialogUtils = new DialogUtils();
                                                dialogUtils.showEventResultDialog(hostActivity, "签到失败", true, false);
                                            }

                                        }
                                    });
                                }


                            } else if ("bicycleAvtivity".equals(method)) {

                                openActivity(SelectBicycleActivity.class);


                            } else if ("hightSpeedRail".equals(method)) {

                                // The first braceletId value is the wristband code that loadRacer
                                // looks up.
                                String id = uri.getQueryParameters("braceletId").get(0);

                                loadRacer(id);


                            }
                        } else {
                            // Anything that is not a greenway URI opens in a web view if it is a
                            // URL; otherwise it is shown as plain text.
                            Bundle newBundle = new Bundle();
                            if (GreenRoadUtils.isUrl(result)) {
                                newBundle.putString("url", result);
                                openActivityWithBundle(newBundle, WebViewActivity.class);
                            } else {
                                newBundle.putString("text", result);
                                openActivityWithBundle(newBundle, ScanningTextActivity.class);
                            }

                        }

                    } else if (bundle.getInt("result_type") == 2) {

                    }
                }

            }
        }
    }

    /**
     * The code 103 here must match the request code used in the scan branch, or this handler is
     * not reached.
     */
    @PermissionYes(103)
    private void getCAMERAYes() {
        openActivityForResult(scanRequestCode, CaptureActivity.class);
    }

    /**
     * Shows a toast and then opens the capture screen with openActivity rather than
     * openActivityForResult.
     */
    @com.yanzhenjie.permission.PermissionNo(103)
    private void getCAMERANo() {
        // 申请权限失败。
        Toast.makeText(CompetitorActivity.this, "获取相机权限失败", Toast.LENGTH_SHORT).show();
        openActivity(CaptureActivity.class);
    }


    /**
     * Appends the wristband code to the lookup URL as a path segment. The first returned record is
     * added only if no racer with the same visitorId is already listed, which keeps duplicates
     * out. An empty result gives a toast instead.
     */
    public void loadRacer(String code) {

        GetRequestBuilder builder = (GetRequestBuilder)
                RequestFactory.newGet(hostActivity, UrlConstants.runningGetByCardUrl + "/" + code)
                        .setAllowCache(true);

        builder.execute(RacerBean.class, new ResponseListener<RacerBean>() {
            @Override
            public void onResponse(Response<RacerBean> response) {
                if (response.get().getData().size() > 0) {

                    RacerBean temp = response.get().getData().get(0);
                    boolean isExist = false;
                    for (RacerBean r : racers) {
                        if (temp.getVisitorId().equals(r.getVisitorId())) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        racers.add(response.get().getData().get(0));
                        racerAdapter.notifyDataSetInvalidated();
                        updateEmptyView();
                    } else {
                        showToastText("已添加过该用户");
                    }

                } else {
                    showToastText("该手环暂未绑定用户");
                }
            }
        });
    }

    /**
     * Posts the stored visitorId as adminId together with the comma-joined cards. Code 0 clears
     * the racers and opens the timing screen without a time extra; any other code toasts the
     * server's message.
     */
    public void submitCards(String cards) {
        PostRequestBuilder builder2 = (PostRequestBuilder)
                RequestFactory.newPost(hostActivity, UrlConstants.runningStartUrl)
                        .addParam("adminId", PreferenceHelper.getInstance().getString("visitorId"))
                        .addParam("cardIds", cards);

        builder2.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {

            @Override
            public void onResponse(Response<BaseReturn> response) {
                if (response.get().getCode() == 0) {
                    racers.clear();
                    racerAdapter.notifyDataSetChanged();
                    updateEmptyView();
                    openActivity(GameTimingActivity.class);
                } else {
                    showToastText(response.get().getMessage());

                }

            }

        });
    }

    /**
     * A response with code 0 and at least one record means a ride is under way; its createtime is
     * set against the server time. Any other response is ignored.
     */
    public void checkRideTime() {
        GetRequestBuilder builder2 = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.runningReadyUrl)
                .setAllowCache(true);

        builder2.execute(RacerBean.class, new ResponseListener<RacerBean>() {

            @Override
            public void onFinish(int requestCode) {
                super.onFinish(requestCode);
            }

            @Override
            public void onResponse(Response<RacerBean> response) {
                if (response.get().getCode() == 0 && response.get().getData().size() > 0) {
                    long now = response.get().getServertime();
                    long start = response.get().getData().get(0).getCreatetime();

                    // Milliseconds to seconds. For example, servertime 1000200000 minus createtime
                    // 1000100000 is 100000 ms, or 100 s run, so timing resumes with the 200 s left
                    // of the 300; a ride run more than 300 s is ended.
                    int time = (int) ((now - start) / 1000);
                    // A run of exactly 300 s still resumes, with 0 seconds left.
                    if (time > 300) {
                        endRide();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", 300 - time);
                        openActivityWithBundle(bundle, GameTimingActivity.class);

                    }
                }
            }

        });

    }

    /**
     * 根据队列中是否有数据来切换emptyView与开始按钮的显示
     */
    private void updateEmptyView() {

        if (racers.size() > 0) {
            llNoData.setVisibility(View.GONE);
            vBtnStart.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            vBtnStart.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the main thread, so it can touch the adapter and views directly; it empties the list
     * the same way a successful submit does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearListEvent(BridgeWrappers.ClearListEvent obj) {
        racers.clear();
        racerAdapter.notifyDataSetInvalidated();
        updateEmptyView();

    }

    /**
     * Sends the stop request; the response triggers no further action on this screen.
     */
    private void endRide() {

        GetRequestBuilder builder2 = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.runningStopUrl)
                .setAllowCache(true);

        builder2.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
            @Override
            public void onResponse(Response<BaseReturn> response) {
                if (response.get().getCode() == 0) {
                }
            }

        });

    }
}
