/*
 * Shows the plate number stored under the "carNum" preference. Its button opens
 * InputCarNum2Activity with a bundle whose "type" is 2. The text is set in onResume rather than
 * during setup, so it is read again each time this screen comes back to the front, for example
 * after returning from the input screen.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.util.PreferenceHelper;

public class PlateNumberActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_plate_number)
    TextView vTvPlateNumber;
    @BindView(R.id.btn_reset)
    Button vBtnReset;
    private String title = "绑定车牌";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_number;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The bundle carries only this one int, which is passed to InputCarNum2Activity as
                // its launch data.
                bundle.putInt("type", 2);
                openActivityWithBundle(bundle, InputCarNum2Activity.class);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String carNum = PreferenceHelper.getInstance().getString("carNum");
        // The stored value is appended as is after a fixed label.
        vTvPlateNumber.setText("已有车牌号：" + carNum);
    }
}
