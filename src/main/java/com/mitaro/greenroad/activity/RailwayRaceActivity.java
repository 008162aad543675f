/*
 * Shows the visitor's latest railway race result. It fetches the visitor's last score from the
 * server and fills in the time, the number of entrants and the number of entrants beaten, then
 * draws the beaten share on an arc as a percentage. Buttons open the history list, the rules page
 * and the visitor's own results. The play button asks for the camera permission with request code
 * 103, and the two annotated handlers answer that request; both of them open the capture screen.
 * The view fields are filled by the matching binding class before any of these methods uses them.
 */
package com.mitaro.greenroad.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.RaceInfoBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.ArcProgress;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.nohttp.rest.Response;

public class RailwayRaceActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.race_progress)
    ArcProgress vRaceProgress;
    @BindView(R.id.race_time)
    TextView vRaceTime;
    @BindView(R.id.race_total_people)
    TextView vRaceTotalPeople;
    @BindView(R.id.race_more_people)
    TextView vRaceMorePeople;
    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String raceTitle="高铁赛跑";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_railway_race;
    }

    @Override
    protected void initViews() {
    headerTitle.setText(raceTitle);
    }

    @Override
    protected void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initExtras();
    }

    /**
     * Empty, so initData does nothing beyond wiring the back button.
     */
    private void initExtras() {
    }

    /**
     * Posts the visitorId held in preferences; the listener receives the body already parsed into
     * a RaceInfoBean.
     */
    @Override
    protected void initListeners() {
        ((PostRequestBuilder)RequestFactory.newPost(hostActivity, UrlConstants.runningVisitorLastScoreUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")))
                .execute(RaceInfoBean.class,new ResponseListener<RaceInfoBean>() {
                    @Override
                    public void onResponse(Response<RaceInfoBean> response) {
                        // A data code of 0 counts as success; any other code shows the server's
                        // top-level message as a toast and leaves the views unchanged.
                        if (response.get().getData().getCode()==0){
                            vRaceTime.setText(String.format("%ss",response.get().getData().getLastScore().getStrScore()));
                            int countNum=response.get().getData().getCount();
                            int moreNum=response.get().getData().getFasthan();
                            // Clamps a negative count to 0, so neither the label nor the
                            // percentage can go below zero.
                            if (moreNum<0){
                                moreNum=0;
                            }
                            // With no entrants the labels and the arc keep their layout values,
                            // which also keeps the division below from dividing by zero.
                            if (countNum>0){
                                vRaceTotalPeople.setText(String.format("共有%s人参赛",countNum));
                                vRaceMorePeople.setText(String.format("已超过%s名选手",moreNum));
                                if ( response.get().getData().getCount()!=0){
                                    // Integer math truncates: 30 beaten out of 120 gives
                                    // 30*100/120 = 25, and 1 out of 3 gives 33. Multiplying before
                                    // dividing keeps precision that moreNum/countNum*100 would
                                    // lose, since that form yields 0 for any value below the
                                    // total.
                                    vRaceProgress.setProgress(moreNum*100/countNum);
                                }
                            }
                        }else {
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<RaceInfoBean> response) {
                        super.onFailed(what, response);
                    }
                });

    }

    @Override
    protected String getPageName() {
        return raceTitle;
    }

    @OnClick({R.id.btn_race_history, R.id.tv_rule_description, R.id.btn_play, R.id.btn_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_race_history:
                openActivity(HeroListActivity.class);
                break;
            case R.id.tv_rule_description:
                openActivity(RailwayRaceRuleActivity.class);
                break;
            case R.id.btn_play:
                // The outcome arrives through the methods annotated with the same code 103, not
                // through this switch.
                AndPermission.with(hostActivity)
                        .requestCode(103)
                        .permission(new String[]{Manifest.permission.CAMERA})
                        .send();
                break;
            case R.id.btn_list:
                openActivity(MyResultActivity.class);
                break;
        }
    }

    /**
     * Runs when the camera permission is granted and passes type 1 to the capture screen.
     */
    @PermissionYes(103)
    private void getCAMERAYes(){
        Bundle bundle=new Bundle();
        bundle.putInt("type",1);
        openActivityWithBundle(bundle,CaptureActivity.class);
    }

    /**
     * Runs when the permission is denied: it shows a short notice and then opens the capture
     * screen without the type bundle.
     */
    @PermissionNo(103)
    private void getCAMERANo(){
        Toast.makeText(this, "获取相机权限失败", Toast.LENGTH_SHORT).show();
        openActivity(CaptureActivity.class);
    }

}
