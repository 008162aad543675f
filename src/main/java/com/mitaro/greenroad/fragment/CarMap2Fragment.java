/*
 * Lists parking lots that the server returns for the device's current location, in a
 * pull-to-refresh list. loadParkingLots sends App's stored longitude and latitude, refills
 * parkingLots in place and notifies the adapter built in initListeners. Each row shows name,
 * formatted distance, free spaces and a price line. Its navigation button opens a navigation popup
 * for the lot's coordinates, and its travel-info text opens OutInfoActivity. The parking-charge
 * text opens InputCarNum2Activity.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.InputCarNum2Activity;
import com.mitaro.greenroad.activity.OutInfoActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.more.result.ParkingLotBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CarMap2Fragment extends BaseFragment {
    @BindView(R.id.parking_charge)
    TextView vParkingCharge;
    @BindView(R.id.list)
    ListView vListParkingLot;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;

    /**
     * Shared by reference with parkingLotAdapter, so it is only cleared and refilled.
     */
    private List<ParkingLotBean> parkingLots = new ArrayList<>();
    private BaseListAdapter<ParkingLotBean> parkingLotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_map2;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the parking list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListParkingLot, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadParkingLots();
            }
        });

        // The first load is posted so it starts after the frame is laid out; onRefreshBegin then
        // calls loadParkingLots.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
        vParkingCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivityWithBundle(bundle, InputCarNum2Activity.class);
            }
        });
    }

    @Override
    protected void initListeners() {
        parkingLotAdapter = new BaseListAdapter<ParkingLotBean>(getContext(), parkingLots, R.layout.list_parking_lot_item2) {
            @Override
            public void convert(final ViewHolderHelper helper, final ParkingLotBean bean, int position) {
                helper.setText2(R.id.tv_menu_name, bean.getParkingName());
                helper.setText2(R.id.tv_distance, GreenRoadUtils.formatDistance(bean.getRange()));
                // An empty or null spare count shows the placeholder "未联网" instead of a number.
                helper.setText2(R.id.tv_mountain_num, TextUtils.isEmpty(bean.getSpare())?"未联网":bean.getSpare());

                // A non-empty charge text without "0元" counts as a paid lot: "5元/小时" shows the
                // price and the total space count, while an empty text or "0元" shows the
                // no-online-payment text and "--" for total spaces.
                if (!TextUtils.isEmpty(bean.getExpensesExplain()) && !bean.getExpensesExplain().contains("0元")) {
                    helper.setText2(R.id.tv_price, "收费标准：" + bean.getExpensesExplain());
                    helper.setText2(R.id.tv_total_num, "总车位：" + bean.getCount());
                    helper.setTextColor(R.id.tv_price, getActivity(), 1);
                } else {
                    helper.setText2(R.id.tv_price, "暂不支持在线缴费");
                    helper.setTextColor(R.id.tv_price, getActivity(), 0);
                    helper.setText2(R.id.tv_total_num, "总车位：--");
                }
                helper.setText2(R.id.tv_out_info, "出行参考");
                helper.getView(R.id.ib_gps).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coordinate list holds longitude first, then latitude; the same
                        // values are also set as separate fields below.
                        CXPntAtt mGeoPoint = new CXPntAtt();
                        List<Double> mCxPoint = new ArrayList<>();
                        // Double.parseDouble throws on a null or non-numeric coordinate, so every
                        // lot needs numeric longitude and latitude strings.
                        mCxPoint.add(Double.parseDouble(bean.getLongitude()));
                        mCxPoint.add(Double.parseDouble(bean.getLatitude()));
                        mGeoPoint.setCoor(mCxPoint);

                        MapNavigator mapNavigator = new MapNavigator();
                        mGeoPoint.setLatitude(Double.parseDouble(bean.getLatitude()));
                        mGeoPoint.setLongitude(Double.parseDouble(bean.getLongitude()));
                        if(!TextUtils.isEmpty(bean.getParkingName())){
                            mGeoPoint.setName(bean.getParkingName());
                        }else {
                            // A lot without a name is labelled with the generic destination text
                            // in the popup.
                            mGeoPoint.setName("目的地");
                        }
                        // The popup is anchored to the tapped navigation button.
                        mapNavigator.showNavigationPopup(mGeoPoint, getActivity(), helper.getView(R.id.ib_gps));
                    }
                });
                //点击出行参考跳转
                helper.getView(R.id.tv_out_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", bean.getParkingName());
                        // OutInfoActivity receives the lot's name and parkingNo under the keys
                        // "name" and "parkingNo".
                        bundle.putString("parkingNo", bean.getParkingNo());
                        openActivityWithBundle(bundle, OutInfoActivity.class);
                    }
                });

            }
        };
        vListParkingLot.setAdapter(parkingLotAdapter);
    }

    @Override
    protected String getPageName() {
        return "停车缴费";
    }

    private void loadParkingLots() {
        PostRequestBuilder postRequest = RequestFactory.newPost(getActivity(), UrlConstants.currencyParkingInfoSortUrl);
        // Location is sent as "longitude,latitude"; App.mlongitude 120.5 and App.mlatitude 31.2
        // give "120.5,31.2".
        String longlat = App.mlongitude + "," + App.mlatitude;
        postRequest.addParam("location", longlat);
        postRequest.execute(ParkingLotBean.class, new ResponseListener<ParkingLotBean>() {
            @Override
            public void onResponse(Response<ParkingLotBean> response) {
                vLoadMoreListViewPtrFrame.refreshComplete();
                // The list is cleared before the code check, so a nonzero code also empties the
                // list, and the adapter is notified in both branches.
                parkingLots.clear();
                if (response.get().getCode() == 0) {
                    parkingLots.addAll(response.get().getData());
                    parkingLotAdapter.notifyDataSetChanged();
                } else {
                    parkingLotAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(getActivity(), response.get().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                // A failed request only stops the refresh header; parkingLots keeps its previous
                // rows.
                vLoadMoreListViewPtrFrame.refreshComplete();
            }
        });
    }
}
