/*
 * Shows a parking-space forecast image for one lot. initViews reads the lot name and number from
 * the intent, fills the header and caption, and immediately requests the forecast for today's
 * date. On a success code the returned image URL is loaded into vYucetu with Glide; other codes
 * leave the image unchanged.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.PrognosticMapBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;

/**
 * 出行参考
 */
public class OutInfoActivity extends BaseActivity {

    private String name;
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.parking)
    TextView vParking;
    @BindView(R.id.yucetu)
    ImageView vYucetu;
    /**
     * Header text; getPageName returns a different string.
     */
    private String title = "车位预测";

    private String parkingNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_info;
    }

    @Override
    protected void initViews() {
        name = getIntent().getStringExtra("name");
        parkingNo = getIntent().getStringExtra("parkingNo");
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vHeaderTitle.setText(title);
        vParking.setText(name + "车位预测图");
        requestForecast();
    }

    private void requestForecast() {
        // Formats the current time in the device's default time zone as eight digits: four for the
        // year, then two each for the month and the day. The result is sent as daykey.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");//设置日期格式
        String info = simpleDateFormat.format(System.currentTimeMillis());
        RequestFactory.newGet(this, UrlConstants.forecastDataUrl)
                .addParam("parkingNo", parkingNo)
                .addParam("daykey", info)
                .execute(PrognosticMapBean.class, new ResponseListener<PrognosticMapBean>() {
                    @Override
                    public void onResponse(Response<PrognosticMapBean> response) {
                        // Only code 0 loads the image. Glide.with is given this activity, so the
                        // load follows its lifecycle.
                        if (response.get().getCode() == 0) {
                            Glide.with(OutInfoActivity.this).load(response.get().getData().getForecasturl()).into(vYucetu);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return "出行参考";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view once super.onCreate has
        // finished.
        ButterKnife.bind(this);
    }

}
