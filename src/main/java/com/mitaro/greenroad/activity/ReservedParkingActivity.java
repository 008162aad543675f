/*
 * Shows one parking lot passed in by the caller, together with the plate to reserve, and offers
 * navigation to it. showParkingInfo, called from initViews, reads the "ParkingLotBean" and
 * "carNum" extras into fields, and the click handler later reuses the lot for the navigation
 * target. Clicks on back, navigation and pay all arrive at onClick through annotation bindings.
 */
package com.mitaro.greenroad.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.more.result.ParkingLotBean;
import com.mitaro.greenroad.util.GeoUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

public class ReservedParkingActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_parkinglot)
    TextView vTvParkinglot;
    @BindView(R.id.tv_distance)
    TextView vTvDistance;
    @BindView(R.id.tv_current_num)
    TextView vTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView vTvTotalNum;
    @BindView(R.id.tv_price)
    TextView vTvPrice;
    @BindView(R.id.btn_navigation)
    Button vBtnNavigation;
    @BindView(R.id.tv_address)
    TextView vTvAddress;
    @BindView(R.id.tv_number_plates)
    TextView vTvNumberPlates;
    @BindView(R.id.tv_time)
    TextView vTvTime;
    @BindView(R.id.tv_money)
    TextView vTvMoney;

    private String title = "预约车位";
    private String carNum;
    private ParkingLotBean parkingLot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserved_park;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        showParkingInfo();
    }

    private void showParkingInfo() {
        // The lot extra is required: if it is missing, the first getter call below throws.
        parkingLot = (ParkingLotBean) getIntent().getSerializableExtra("ParkingLotBean");
        carNum = getIntent().getStringExtra("carNum");
        vTvParkinglot.setText(parkingLot.getParkingName());
        vTvCurrentNum.setText(parkingLot.getSpare());
        // Spare and total places share one line; for example, 12 and 40 read as 12/40.
        vTvTotalNum.setText("/" + parkingLot.getCount());
        vTvPrice.setText(parkingLot.getPrice());
        vTvAddress.setText("地址：" + parkingLot.getAddress());
        vTvNumberPlates.setText("预约车牌：" + carNum);
        // Both the price field and the amount field show the lot price.
        vTvMoney.setText(parkingLot.getPrice());
        // Latitude and longitude arrive as strings and are parsed with Double.parseDouble, which
        // throws on a null or non-numeric value; the distance runs from the lot to the position
        // held in App.mlatitude and App.mlongitude.
        vTvDistance.setText("距您" + GeoUtils.getDistanceKm(Double.parseDouble(parkingLot.getLatitude()), Double.parseDouble(parkingLot.getLongitude()), App.mlatitude, App.mlongitude) + "公里");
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

    @OnClick({R.id.back, R.id.btn_navigation, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The pay button only shows a toast saying payment is not supported at present.
                showToastText("因支付账号原因，暂时不支持支付");
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_navigation:

                CXPntAtt end = new CXPntAtt();
                List<Double> coord = new ArrayList<>();
                // The coordinate list holds longitude first, then latitude, and the same values
                // are also set on the separate latitude and longitude fields.
                coord.add(Double.parseDouble(parkingLot.getLongitude()));
                coord.add(Double.parseDouble(parkingLot.getLatitude()));
                end.setCoor(coord);

                MapNavigator mapNavigator = new MapNavigator();
                end.setLatitude(Double.parseDouble(parkingLot.getLatitude()));
                end.setLongitude(Double.parseDouble(parkingLot.getLongitude()));
                // The trimmed lot name shown on screen becomes the destination name; an empty one
                // falls back to a generic destination label.
                if (!TextUtils.isEmpty(vTvParkinglot.getText().toString().trim())) {
                    end.setName(vTvParkinglot.getText().toString().trim());
                } else {
                    end.setName("目的地");
                }
                // The popup is anchored to the tapped navigation button.
                mapNavigator.showNavigationPopup(end, this, view);
                break;
        }
    }
}
