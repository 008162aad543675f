/*
 * Lets the user enter a car number for either a booking or a parking-fee payment, chosen by the
 * intent's "type" extra. initData fills in the screen's text for that mode, and initListeners
 * attaches the back and submit click handlers.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.widget.gridpasswordview.GridPasswordView;

public class InputCarNumActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.car_num_iew)
    GridPasswordView vCarNumIew;
    @BindView(R.id.btn_subscribe)
    Button vBtnSubscribe;
    @BindView(R.id.tv_note)
    TextView vTvNote;

    int type = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_car_num;
    }

    @Override
    protected void initData() {
        // A missing extra counts as 0, the booking mode; any other value selects the parking-fee
        // mode.
        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            vHeaderTitle.setText("预约车位");
        }else{
            vHeaderTitle.setText("交停车费");
            // INVISIBLE hides the note but keeps its space, so the layout does not shift.
            vTvNote.setVisibility(View.INVISIBLE);
            vBtnSubscribe.setText("下一步");
        }
    }

    @Override
    protected void initListeners() {
        vBack.setOnClickListener(new InputCarNumBackClickListener(this));
        vBtnSubscribe.setOnClickListener(new InputCarNumSubmitClickListener(this));
    }

    @Override
    protected void releaseResources() {

    }
}
