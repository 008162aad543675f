/*
 * Shows one parking order. The order number arrives as the intent extra "lordorderno", and a
 * pull-to-refresh frame posts it to the single-order query; this runs once automatically after
 * setup and again on each pull. A successful reply (code 0) fills the header fields, stores the
 * lot's coordinates and fee-rule image, and refills the list of billing segments shown through
 * detailAdapter. Any other code shows the server message as a toast. The stored values later feed
 * the two click actions: the fee-rule dialog and the navigation popup.
 */
package com.mitaro.greenroad.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.ParkingDetailBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GeoUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.view.NoScrollListView;
import com.mitaro.greenroad.widget.ParkingRuleDialog;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Order number read from the intent in initViews and sent as the orderNo parameter of every
     * detail request.
     */
    private String lordOrderNo;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_detail_address)
    TextView vTvDetailAddress;
    @BindView(R.id.tv_detail_address1)
    TextView vTvDetailAddress1;
    @BindView(R.id.tv_detail_number)
    TextView vTvDetailNumber;
    @BindView(R.id.tv_detail_time)
    TextView vTvDetailTime;
    @BindView(R.id.tv_detail_money)
    TextView vTvDetailMoney;
    @BindView(R.id.tv_detail_rule)
    ImageView vTvDetailRule;
    @BindView(R.id.tv_detail_distance)
    TextView vTvDetailDistance;
    @BindView(R.id.ib_detail_guild)
    ImageButton vIbDetailGuild;
    @BindView(R.id.detail_lv)
    NoScrollListView vDetailLv;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.sv_main_view)
    ScrollView vSvMainView;
    @BindView(R.id.main_view)
    LinearLayout vMainView;

    /**
     * Shown as the header text and also returned as the page name.
     */
    private String title = "停车订单详情";
    /**
     * Backing rows for detailAdapter; onResponse clears and refills this list before notifying the
     * adapter.
     */
    private List<ParkingDetailBean.DetailBean> detailList = new ArrayList<>();
    private BaseListAdapter<ParkingDetailBean.DetailBean> detailAdapter;
    /**
     * Boxed coordinates of the parking lot, null until a successful response parses them; the
     * navigation button reads them.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Image reference for the fee rules, null until loaded; the rule button opens a dialog only
     * when it is non-empty.
     */
    private String expensesImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        lordOrderNo = getIntent().getStringExtra("lordorderno");
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ties the header's last-update time record to this activity.
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests vSvMainView rather than the frame's content, so a pull starts a refresh
                // only when that scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vSvMainView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestDetail();
            }
        });

        // post defers the automatic refresh to a later turn of the UI message queue. autoRefresh
        // then invokes onRefreshBegin, which sends the first request.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    private void requestDetail() {
        PostRequestBuilder parkingDetailRequest = RequestFactory.newPost(hostActivity, UrlConstants.currencyQuerySingleOrderUrl)
                .addParam("orderNo", lordOrderNo);

        // Cached responses are allowed for this request; both callbacks below end the refresh.
        parkingDetailRequest.setAllowCache(true).execute(ParkingDetailBean.class, new ResponseListener<ParkingDetailBean>() {
            @Override
            public void onResponse(Response<ParkingDetailBean> response) {
                // The view fields become null when the bindings are released, so a reply arriving
                // after that is ignored.
                if (vLoadMoreListViewPtrFrame != null) {
                    vLoadMoreListViewPtrFrame.refreshComplete();

                    // Code 0 is the success case. detailAdapter must already exist by then,
                    // because it is notified below.
                    if (response.get().getCode() == 0) {
                        vMainView.setVisibility(View.VISIBLE);
                        // The coordinate strings are parsed with Double.parseDouble, so they must
                        // be numeric for the rest of this branch to run.
                        longitude = Double.parseDouble(response.get().getData().getTotal().getLongitude());
                        latitude = Double.parseDouble(response.get().getData().getTotal().getLatitude());
                        vTvDetailAddress.setText(response.get().getData().getTotal().getParkingName());
                        vTvDetailAddress1.setText(response.get().getData().getTotal().getParkingAddress());
                        vTvDetailNumber.setText(response.get().getData().getTotal().getCarCode());
                        vTvDetailTime.setText(DateUtils.formatDate(response.get().getData().getTotal().getBeginTime()));
                        vTvDetailMoney.setText(response.get().getData().getTotal().getPayMoneyStr() + "元");
                        // Distance from the user's last known position (App.mlatitude,
                        // App.mlongitude) to the lot; a result of 1.5 gives "距您1.5公里".
                        vTvDetailDistance.setText("距您" + GeoUtils.getDistanceKm(Double.parseDouble(response.get().getData().getTotal().getLatitude()), Double.parseDouble(response.get().getData().getTotal().getLongitude()), App.mlatitude, App.mlongitude) + "公里");
                        expensesImage = response.get().getData().getTotal().getExpensesImage();
                        detailList.clear();
                        // An empty detail array leaves the list cleared, so the adapter then shows
                        // no rows.
                        if (response.get().getData().getDetail().size() != 0) {
                            detailList.addAll(response.get().getData().getDetail());
                        }
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        showToastText(response.get().getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                Log.i("onFailed", "Response:" + response);
                // Ends the refresh on failure too, so the header leaves its refreshing state and
                // the user can pull again.
                if (vLoadMoreListViewPtrFrame != null)
                    vLoadMoreListViewPtrFrame.refreshComplete();
            }
        });
    }


    @Override
    protected void initListeners() {
        // Builds the adapter over detailList. Each row shows the formatted begin and end times,
        // the raw stop time, and the amount with the 元 suffix, so "8.0" becomes "8.0元".
        detailAdapter = new BaseListAdapter<ParkingDetailBean.DetailBean>(hostActivity, detailList, R.layout.list_detail_item) {
            @Override
            public void convert(ViewHolderHelper helper, ParkingDetailBean.DetailBean item, int position) {
                helper.setText2(R.id.tv_item_start_time, DateUtils.formatDate(item.getBeginTime()));
                helper.setText2(R.id.tv_item_end_time, DateUtils.formatDate(item.getEndTime()));
                helper.setText2(R.id.tv_item_stop_time, item.getStopTime());
                helper.setText2(R.id.tv_item_money, item.getPayMoneyStr() + "元");
            }
        };

        vDetailLv.setAdapter(detailAdapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.tv_detail_rule, R.id.ib_detail_guild})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_detail_rule:
                // Before the first successful load expensesImage is null, so this tap does
                // nothing.
                if (!TextUtils.isEmpty(expensesImage)) {
                    ParkingRuleDialog dialog = new ParkingRuleDialog(this, expensesImage);
                    dialog.show();
                }
                break;
            case R.id.ib_detail_guild:
                CXPntAtt att = new CXPntAtt();
                // The coordinate list takes longitude first and latitude second; setLatitude and
                // setLongitude below also set them by name.
                List<Double> list = new ArrayList<Double>();
                list.add(longitude);
                list.add(latitude);
                att.setCoor(list);

                MapNavigator mapNavigator = new MapNavigator();
                att.setLatitude(latitude);
                att.setLongitude(longitude);
                // Uses the lot name shown in the header as the destination label, falling back to
                // "目的地" when that text is blank.
                if (!TextUtils.isEmpty(vTvDetailAddress.getText().toString().trim())) {
                    att.setName(vTvDetailAddress.getText().toString().trim());
                } else {
                    att.setName("目的地");
                }
                mapNavigator.showNavigationPopup(att, this, view);
                break;
        }
    }
}
