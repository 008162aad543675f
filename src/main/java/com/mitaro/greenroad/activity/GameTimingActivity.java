/*
 * Match countdown screen that counts down from a number of seconds, five minutes unless the intent
 * says otherwise, and then reports the end of the match to the server. A java.util.Timer fires
 * every second on a background thread. Each tick is posted to the UI thread, where
 * remainingSeconds is decremented and shown as minutes and two second digits. finishMatch runs
 * when the count hits zero or when the user confirms the end dialog. Only a successful reply
 * cancels the timer, closes the screen and posts a ClearListEvent.
 */
package com.mitaro.greenroad.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DialogUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛时倒计时
 */

public class GameTimingActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second_1)
    TextView tvSecond1;
    @BindView(R.id.tv_second_2)
    TextView tvSecond2;
    private String title = "倒计时";
    /**
     * Read and written only on the UI thread, since every tick is posted there.
     */
    private int remainingSeconds = 300;
    Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once; if initData ran twice for the same instance,
     * Timer.schedule would throw IllegalStateException.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The guard keeps the count from going below zero.
                    if (remainingSeconds > 0) {
                        remainingSeconds--;
                    }
                    // Example: 300 becomes 299, shown as minute 4 and seconds 5 and 9; 65 becomes
                    // 64, shown as 1, 0 and 4.
                    int minute = remainingSeconds / 60;
                    int second1 = (remainingSeconds % 60) / 10;
                    int second2 = (remainingSeconds % 60) % 10;
                    tvMinute.setText(String.valueOf(minute));
                    tvSecond1.setText(String.valueOf(second1));
                    tvSecond2.setText(String.valueOf(second2));
                    if (remainingSeconds == 0) {
                        finishMatch();
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_timing;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        back.setVisibility(View.GONE);
        // A missing or non-positive time extra keeps the default of 300 seconds.
        int time = getIntent().getIntExtra("time", 0);
        if (time > 0) {
            remainingSeconds = time;
        }

    }

    @Override
    protected void initData() {
        // The first tick comes after one second and then one comes every second, so the first
        // displayed value is already one below the start.
        timer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the views of a destroyed screen; a cancelled
        // Timer cannot take new tasks.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_over)
    public void onViewClicked() {
        new DialogUtils().showConfirmDialog(hostActivity, "确认结束比赛吗？", new OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                // Only the value 1 from the dialog ends the match; anything else leaves the
                // countdown running.
                if (position == 1) {
                    finishMatch();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed before the superclass can act on it, and the back view is
        // hidden in initViews, so this screen finishes itself only through finishMatch.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishMatch() {
        // GET request to the stop endpoint with caching allowed; the reply arrives in the listener
        // below.
        GetRequestBuilder builder = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.runningStopUrl).setAllowCache(true);
        builder.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
            @Override
            public void onResponse(Response<BaseReturn> response) {
                BaseReturn baseReturn = response.get();
                // On a non-zero code the timer keeps running and the server's message is shown.
                if (baseReturn.getCode() == 0) {
                    timer.cancel();
                    finish();
                    // Subscribers elsewhere get a ClearListEvent once this screen finishes.
                    EventBus.getDefault().post(new BridgeWrappers.ClearListEvent());
                } else {
                    showToastText(baseReturn.getMessage());
                }
            }
        });
    }
}
