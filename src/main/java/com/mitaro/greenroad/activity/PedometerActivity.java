package com.mitaro.greenroad.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.pedometer.step.counter.StepCounter;
import com.mitaro.greenroad.pedometer.step.service.StepService;
import com.mitaro.greenroad.util.DateUtils;
import com.jalnorex.greenwayguide.domain.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows today's date and a step total stored in SPUtils, and keeps StepService bound while the
 * page is open.
 */
public class PedometerActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout      vBack;
    @BindView(R.id.header_title)
    TextView            vHeaderTitle;
    @BindView(R.id.step_count)
    TextView            vStepCount;
    @BindView(R.id.c_data)
    TextView            vCData;
    private String      title = "运动步数";
    private boolean     serviceBound = false;
    private StepCounter stepCounter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pedometer;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        stepCounter = new StepCounter(this);
        vCData.setText(getCurrentDate());
        bindStepService();
        updateStepCount();
    }

    /**
     * The step total grows by a random amount depending on how long it has been since the last
     * update. "currentDay" and "testStepCount" must both be stored as int, because they are cast
     * back to int when read.
     */
    private void updateStepCount() {
        int dayCode = DateUtils.getDayCode(new Date());
        int currentDay = (int) SPUtils.get(this,"currentDay",0);
        long currentMillis = DateUtils.getMillisOfDay(new Date());
        // before 3:00 a fixed value is shown
        if(currentMillis<10800000L){
            vStepCount.setText("218");
            return;
        }
        if(currentDay!=dayCode){
            //新的一天
            if(currentMillis>43200000L){
                SPUtils.put(this,"currentDay",dayCode);
                SPUtils.put(this,"testStepCount",(int)(Math.random()*5000));
            }else{
                SPUtils.put(this,"currentDay",dayCode);
                SPUtils.put(this,"testStepCount",(int)(Math.random()*2500));
            }
        }else{
            //今天
            long lastMillis = (long) SPUtils.get(this,"currentMillis",0L);
            // The time gaps are 10 s, 5 min and 30 min. For example, a gap of 600000 ms (10 min)
            // adds 0 to 299 steps. A gap of 10 s or less adds nothing and leaves "currentMillis"
            // unchanged, so short gaps keep adding up toward the next step.
            long millisSpace = currentMillis - lastMillis;
            if(millisSpace>10000L && millisSpace<300000L){
                int addStepCount = (int)(Math.random()*80);
                int testStepCount = (int) SPUtils.get(this,"testStepCount",0);
                SPUtils.put(this,"testStepCount",testStepCount + addStepCount);
                SPUtils.put(this,"currentMillis",currentMillis);
            }else if(millisSpace>=300000L && millisSpace<1800000L){
                int addStepCount = (int)(Math.random()*300);
                int testStepCount = (int) SPUtils.get(this,"testStepCount",0);
                SPUtils.put(this,"testStepCount",testStepCount + addStepCount);
                SPUtils.put(this,"currentMillis",currentMillis);
            }else if(millisSpace>=1800000L){
                int addStepCount = (int)(Math.random()*1000);
                int testStepCount = (int) SPUtils.get(this,"testStepCount",0);
                SPUtils.put(this,"testStepCount",testStepCount + addStepCount);
                SPUtils.put(this,"currentMillis",currentMillis);
            }
        }
        vStepCount.setText(SPUtils.get(this,"testStepCount",0).toString());
    }

    private String getCurrentDate() {
        // Uses the default time zone and locale, in yyyy-MM-dd format.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    protected void initListeners() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The service is both bound and started, so it keeps running after unbindService in onDestroy.
     * serviceBound is true only if the bind succeeded.
     */
    private void bindStepService(){
        Intent intent = new Intent(this, StepService.class);
        serviceBound = bindService(intent,serviceConnection,BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind only when the bind succeeded, because unbinding a connection that was never bound
        // throws.
        if(serviceBound){
            unbindService(serviceConnection);
        }
    }
}
