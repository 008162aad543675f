/*
 * Shows today's date and a step count read once from StepCounter, and binds and starts
 * StepService. initViews sets these up in a fixed order: it creates the counter before reading
 * from it and binds the service before the count is read. onDestroy unbinds only when bindService
 * reported success.
 */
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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows today's date and the steps StepService counts, and keeps StepService bound while the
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
    /**
     * Used both as the header text and as the page name.
     */
    private String      title = "运动步数";
    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, so onDestroy
     * checks this flag first.
     */
    private boolean     serviceBound = false;
    private StepCounter stepCounter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pedometer;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        // Must exist before updateStepCount is called below.
        stepCounter = new StepCounter(this);
        vCData.setText(getCurrentDate());
        bindStepService();
        updateStepCount();
    }

    /** Shows the steps StepService has counted from the phone's step sensor. */
    private void updateStepCount() {
        // The value is read once here; nothing else in this class updates the text afterwards.
        vStepCount.setText(String.valueOf(stepCounter.getSteps()));
    }

    private String getCurrentDate() {
        Date date = new Date(System.currentTimeMillis());
        // Formats as a four-digit year, month and day joined by hyphens, in the device's default
        // time zone.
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

    private void bindStepService(){
        Intent intent = new Intent(this, StepService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; bindService returns false
        // when the bind cannot be made.
        serviceBound = bindService(intent,serviceConnection,BIND_AUTO_CREATE);
        // Starting the service as well keeps it running after this page unbinds, until it is
        // stopped.
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(serviceBound){
            unbindService(serviceConnection);
        }
    }
}
