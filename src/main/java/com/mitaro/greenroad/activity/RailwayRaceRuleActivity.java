/*
 * Shows a fixed rules page for the railway race: it sets the header title and closes on the back
 * button.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

public class RailwayRaceRuleActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * Serves both as the header text and as the page name.
     */
    private String raceRuleTitle="高铁赛跑规则说明";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_railway_race_rule;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(raceRuleTitle);
    }

    @Override
    protected void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Empty: the page sends no requests and sets no other listeners.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return raceRuleTitle;
    }

}
