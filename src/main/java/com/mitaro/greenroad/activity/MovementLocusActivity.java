/*
 * Records a movement track on an AMap map and uploads it as a footprint. The map calls activate,
 * which starts a location client, and each fix goes through onLocationChanged. There it is
 * filtered by accuracy, speed and spacing; while recording is on, accepted fixes are drawn as
 * segments, appended to trackPoints and added to totalDistance. The start button toggles recording
 * and a once-per-second timer, and stopping (or confirming the save dialog on back) posts the
 * displayed distance, speed, time and serialized points through uploadRecord. Every 30 fixes the
 * same fields are cached in preferences on a background thread, so a later onCreate can post an
 * unfinished track through uploadCachedRecord; discarding or a successful upload clears those
 * keys.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.MovementBeanContent;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.service.ProtectService;
import com.mitaro.greenroad.util.DistanceUtil;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own LocationSource, so AMap hands it the listener for the blue location dot through
 * activate and takes it back through deactivate.
 */
public class MovementLocusActivity extends Activity implements View.OnClickListener, AMapLocationListener, LocationSource {

    private ImageView startButton;

    private TextView speedText, distanceText, timeText, skipText, titleText, gpsTipText;
    private View backButton;
    private MapView mapView;
    private AMap aMap;
    /**
     * Holds accepted fixes in order, serialized with Gson for upload and caching. The anchor fix
     * that starts a run is never added; only the far end of each drawn segment is.
     */
    private List<LatLng> trackPoints;
    /**
     * Stays true until the first successful fix makes that fix the anchor. A restart with two or
     * more stored points sets it back to true so the next fix becomes a fresh anchor.
     */
    private boolean firstFix = true;
    /**
     * The point the next segment is measured from; it moves only when a segment is accepted, or
     * during the first three fixes.
     */
    private LatLng lastLatLng;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private int lastFixIndex = -1;
    /**
     * Counts every non-null fix delivered while a map listener is set, failed ones included. It is
     * never reset, so the first-three-fixes rule applies only once per activity and the 30-fix
     * cache cadence runs across restarts.
     */
    private int fixCount = 0;
    /**
     * Minus one means no speed has been seen yet; the spacing filter in onLocationChanged rejects
     * a fix unless both this and the current speed are above zero.
     */
    private float lastSpeed = -1;
    private float currentSpeed = -1;
    /**
     * Set to true by the first start and assigned nowhere else in this class; it decides whether
     * leaving asks about saving or just clears the cache and finishes.
     */
    private boolean started;
    private Handler handler;
    private Runnable timerTask;
    private long startTime;
    private long endTime;
    /**
     * Accumulates the values DistanceUtil.getDistance returns; the display divides by 1000 and
     * labels the result km.
     */
    private double totalDistance;
    /**
     * Mirrors the selected state of startButton; only while it is true are fixes added to the
     * track.
     */
    private boolean recording;
    private AMapLocationClientOption locationClientOption;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private AlarmManager alarmManager;//闹钟服务
    private PendingIntent alarmIntent;//即时意图用于发送广播
    private ScreenLifeReceiver screenReceiver;
    private AlarmRefreshReceiver refreshReceiver;//闹钟广播接收器
    /**
     * Becomes true on any good fix while recording and is cleared only when the record is
     * discarded or uploaded; the 30-fix cache save runs only while it is true.
     */
    private boolean needsCacheSave = false;
    private LocationManager locationManager;
    /**
     * Builds the screen, then posts any track cached by an earlier session before setting up the
     * map, receivers, service and wake lock.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movement_locus);
        startButton = (ImageView) findViewById(R.id.btn_start);
        distanceText = (TextView) findViewById(R.id.text_distance);
        timeText = (TextView) findViewById(R.id.text_time);
        speedText = (TextView) findViewById(R.id.text_speed);
        mapView = (MapView) findViewById(R.id.map_view);
        skipText = (TextView) findViewById(R.id.tv_skip);
        titleText = (TextView) findViewById(R.id.header_title);
        backButton = findViewById(R.id.back);
        gpsTipText = (TextView) findViewById(R.id.tv_gps_tip);

        backButton.setOnClickListener(this);
        titleText.setText("我的足迹");
        skipText.setVisibility(View.VISIBLE);
        skipText.setText("历史足迹");
        skipText.setOnClickListener(this);
        findViewById(R.id.share).setVisibility(View.GONE);
        startButton.setOnClickListener(this);
        // The MapView must get onCreate before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences=getSharedPreferences("GreenRoad",MODE_PRIVATE);
        // The default is the startTime field, still 0 here, so only a positive stored start time
        // leads to the cached-upload attempt.
        long cacheStartTime=sharedPreferences.getLong("startTime",startTime);
        if (cacheStartTime>0){
            // Any exception from the cached upload is swallowed so the screen still finishes its
            // setup.
            try {
                uploadCachedRecord(false);
            } catch (Exception e) {

            }
        }
        PreferenceHelper.getInstance().getString("recordLoc","");
        trackPoints = new ArrayList<>();
        // initMap enables my-location on the map, which makes AMap call activate and so starts
        // location updates.
        initMap();
        registerAlarmReceiver();
        // The service started here is stopped in onDestroy.
        startService(new Intent(getApplicationContext(), ProtectService.class));
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);//电源管理
            // A partial wake lock keeps the CPU running with the screen off so fixes keep
            // arriving; it is released in onDestroy.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.acquire();
        } catch (Exception e) {

        }
    }
   /**
    * Registers a receiver for the "repeating" action and builds the broadcast PendingIntent that
    * rescheduleAlarm arms and cancels. No alarm is set here; rescheduleAlarm sets the next one
    * each time the broadcast arrives.
    */
   public  void registerAlarmReceiver(){
       IntentFilter timeIntentFilter = new IntentFilter();
       timeIntentFilter.addAction("repeating");
       refreshReceiver = new AlarmRefreshReceiver();
       MovementLocusActivity.this.registerReceiver(refreshReceiver, timeIntentFilter);
       Intent activeIntent = new Intent();//创建一个用于发送广播的即时意图
       activeIntent.setAction("repeating");
       alarmIntent= PendingIntent.getBroadcast(MovementLocusActivity.this, 0, activeIntent, 0);
       alarmManager= (AlarmManager) getSystemService(Context.ALARM_SERVICE);


   }
    /**
     * Writes the current wall-clock time to the log; ScreenStateReceiver calls it on screen off.
     */
    private void logWalk() {
        Log.e("xc=---", "walk==" + System.currentTimeMillis());

    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Setting this object as location source before enabling my-location ensures activate is
        // called on it and not on the map's own locator.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMapTextZIndex(2);
        //注册广播
        screenReceiver = new ScreenLifeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Builds and starts the location client only once, with high accuracy, GPS first and a 2000 ms
     * interval; later calls only replace the listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationClientOption);
            locationClientOption.setOnceLocation(false);
            locationClientOption.setGpsFirst(true);
            locationClientOption.setInterval(2000);
            locationClient.startLocation();
        }
    }

    /**
     * Updates the signal tip, then filters the fix and, while recording, extends the drawn track,
     * distance and speed. Fixes with a non-zero error code only reach the map listener's log
     * branch.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationChangedListener == null || location == null) {
            return;

        }
        // Appends each fix to "recordLoc" as ..lat,lng.., so the stored string grows by one entry
        // per fix; nothing in this class empties it.
        PreferenceHelper.getInstance().putString("recordLoc", PreferenceHelper.getInstance().getString("recordLoc", "") + ".." + location.getLatitude() + "," + location.getLongitude() + "..");
        location.getLocationType();
        // The tip view fades from opaque to transparent over 3 seconds on each fix.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        gpsTipText.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Tip thresholds, in the accuracy units the fix reports: above 66 or negative gives a red
        // warning, above 30 up to 66 an orange one, and 30 or less hides the tip. For example,
        // accuracy 45 shows orange.
        if (location.getAccuracy() > 66 || location.getAccuracy() < 0.0) {
            gpsTipText.setVisibility(View.VISIBLE);
            gpsTipText.setTextColor(getResources().getColor(R.color.red));
            gpsTipText.setText("当前GPS信号太差，不适合记录运动轨迹");
        } else if (location.getAccuracy() > 30 && location.getAccuracy() <= 66) {
            gpsTipText.setVisibility(View.VISIBLE);
            gpsTipText.setTextColor(getResources().getColor(R.color.orange));
            gpsTipText.setText("当前GPS信号弱，请移至开阔地带");
        } else {
            gpsTipText.setVisibility(View.GONE);
        }
        fixCount ++;
        // While a cache save is pending, fixes 30, 60, 90 and so on trigger saveRecordToPrefs;
        // failed fixes count toward this too.
        if (fixCount % 30 == 0 && needsCacheSave){//每30次定位保存缓存数据
            saveRecordToPrefs();
        }

        if (location != null
                && location.getErrorCode() == 0) {
            locationChangedListener.onLocationChanged(location);// 显示系统小蓝点
            LatLng newLatLng = toLatLng(location);
            // The first fix, and any of the first three fixes counted, only resets the anchor.
            // Such a fix equals the anchor, so absSame is true and no segment is drawn.
            if (firstFix) {//第一次定位
                lastLatLng = newLatLng;
                firstFix = false;
            }
            if (fixCount <= 3) {
                lastLatLng = newLatLng;
            }
            Log.e("Amap", "oldLatLng=" + lastLatLng.latitude + "," + lastLatLng.longitude +"\nnewLatLng=" + newLatLng.latitude+","+newLatLng.longitude);
            currentSpeed = location.getSpeed();
            // Despite its name, tooFast is true whenever either speed is zero or less, or when
            // both are positive but the fix is under 5 from the anchor. For example, speeds 1.2
            // and 1.5 with a 7 m gap are accepted, while a 3 m gap or a zero speed is skipped.
            boolean tooFast = !(currentSpeed <= 0) && !(lastSpeed <= 0) ? DistanceUtil.getDistance(lastLatLng.longitude, lastLatLng.latitude, newLatLng.longitude, newLatLng.latitude) < 5 ? true : false : true;//两次速度都大于零且两点距离不小于5米时才记录
            // lastSpeed follows every good fix, whether or not its point is accepted.
            lastSpeed = location.getSpeed();
            // Exact coordinate equality only; any tiny difference counts as a move.
            boolean absSame = lastLatLng.latitude == newLatLng.latitude && lastLatLng.longitude == newLatLng.longitude;
            if (recording){
                needsCacheSave = true;
            }
            if (!absSame && recording && !tooFast) {
                // Accepts accuracy from 0 up to but not including 66, so a fix at exactly 66 shows
                // the orange tip yet is rejected.
                if (location.getAccuracy() < 66 && location.getAccuracy() >= 0) {
                    double dist = DistanceUtil.getDistance(lastLatLng.longitude,lastLatLng.latitude, newLatLng.longitude,newLatLng.latitude);
                    drawSegment(lastLatLng, newLatLng);
                    // Each accepted fix is its own two-point polyline on the map and one entry in
                    // trackPoints.
                    trackPoints.add(newLatLng);
                    totalDistance += dist;
                    if (totalDistance < 0){
                        totalDistance = 0.0;
                    }
                    //显示累计距离
                    distanceText.setText(new DecimalFormat("0.00").format(totalDistance / 1000) + "km");


                    // Because the anchor moves only on acceptance, several small rejected steps
                    // still add up: once the position is 5 or more from the last accepted point it
                    // is drawn as one segment.
                    lastLatLng = newLatLng;
                }
            }
            // Average speed in km/h, from total distance over wall-clock seconds times 3.6. For
            // example, 1500 m in 600 s is 2.5 m/s, shown as "9.00". It is only shown after more
            // than 10 of distance.
            long sec = (System.currentTimeMillis() - startTime) / 1000;
            if (sec > 0 && recording && totalDistance > 10) {
                speedText.setText(String.valueOf(new DecimalFormat("0.00").format(totalDistance / sec * 3.6)));
            }
        } else {
            Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
        }
        Log.e("xc---zj","distance="+totalDistance+",speed="+speedText.getText().toString()+",time="+timeText.getText().toString() );
    }

    /**
     * Stops and destroys the client and drops it, so the next activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;

    }

    /**
     * Stops the timer, map and location, unregisters both receivers, releases the wake lock and
     * stops ProtectService.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(timerTask);
        }
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // unregisterReceiver throws if the receiver is not registered, so each call is guarded on
        // its own, letting the later cleanup still run.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {

        }
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {

        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        stopService(new Intent(getApplicationContext(), ProtectService.class));
    }

    //在地图上画图线段
    private void drawSegment(LatLng startLatLng, LatLng endLatLng) {
        // Draws a geodesic line between the two points as a separate polyline; the track is the
        // union of these pieces.
        aMap.addPolyline(new PolylineOptions().add(startLatLng, endLatLng).geodesic(true).color(Color.parseColor("#995485f7")));
    }


    //将location转换成LatLng对象
    private LatLng toLatLng(AMapLocation location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }


    /**
     * The back view only finishes at once when recording never started, or while recording with
     * fewer than two points. In the other started cases the save dialog decides.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (started) {
                    if (trackPoints == null || trackPoints.size() < 2) {
                        if (recording) {
                            Toast.makeText(MovementLocusActivity.this, "当前定位次数较少，已删除本次记录", Toast.LENGTH_SHORT).show();
                            clearRecordPrefs();
                            needsCacheSave = false;
                            finish();
                        } else {
                            showSaveDialog();
                        }
                    } else {
                        this.showSaveDialog();
                    }
                }else{
                    clearRecordPrefs();
                    needsCacheSave = false;
                    finish();
                }


                break;
            case R.id.btn_start:
                // With fewer than two points, a press while not recording starts a run without
                // clearing the list or resetting firstFix. A press while recording only warns, so
                // recording carries on.
                if (trackPoints == null || trackPoints.size() < 2) {
                    if (!recording) {
                        startButton.setSelected(!startButton.isSelected());
                        recording = startButton.isSelected();
                        if (recording) {
                            started = true;
                            distanceText.setText("0.00km");
                            totalDistance = 0;
                            speedText.setText("0.00");
                            startTimer();
                        } else {
                            handler.removeCallbacks(timerTask);
                            try {
                                uploadRecord(false);
                            } catch (Exception e) {
                                Toast.makeText(MovementLocusActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        Toast.makeText(MovementLocusActivity.this, "定位的次数较少，无法保存", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With two or more points the press toggles recording. Starting clears the
                    // points and resets the anchor; stopping halts the timer and uploads with
                    // isFinish false, which on success opens the track map view.
                    startButton.setSelected(!startButton.isSelected());//切换运动状态
                    recording = startButton.isSelected();//录制状态
                    if (recording) {
                        started = true;
                        trackPoints.clear();
                        firstFix = true;
                        distanceText.setText("0.00km");
                        totalDistance = 0;
                        speedText.setText("0.00");
                        startTimer();
                    } else {
                        handler.removeCallbacks(timerTask);
                        try {
                            uploadRecord(false);
                        } catch (Exception e) {
                            Toast.makeText(MovementLocusActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
            // Opens the history list and clears the cached record; recording and the timer in this
            // activity keep running.
            case R.id.tv_skip:
                Intent intent = new Intent();
                intent.setClass(MovementLocusActivity.this, MovementLocusListActivity.class);
                startActivity(intent);
                clearRecordPrefs();
                needsCacheSave = false;
                break;
            default:
                break;
        }

    }


    /**
     * Mirrors the back view, except that when recording never started it passes the key on without
     * clearing the cache.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && started) {
            if (trackPoints == null || trackPoints.size() < 2) {
                if (recording) {
                    Toast.makeText(MovementLocusActivity.this, "当前定位次数较少，已删除本次记录", Toast.LENGTH_SHORT).show();
                    // Back is passed on while recording with fewer than two points, after the
                    // record is cleared, as with the back view in onClick.
                    clearRecordPrefs();
                    needsCacheSave = false;
                    return super.onKeyDown(keyCode, event);
                } else {
                    // super is not called on this path, so the default back handling is not
                    // started and the activity stays while the dialog is shown.
                    this.showSaveDialog();
                }
            } else {
                this.showSaveDialog();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Discarding clears the cache and finishes. Saving uploads with isFinish true, which finishes
     * only when the server answers with code 200; otherwise the activity stays open.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否保存此次记录")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearRecordPrefs();
                        needsCacheSave = false;
                        MovementLocusActivity.this.finish();
                    }
                })
                .setPositiveButton("确认保存", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            uploadRecord(true);
                        } catch (Exception e) {
                            Toast.makeText(MovementLocusActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }


                    }

                })
                .show();

    }

    /**
     * Makes a new Handler each call; stopping removes callbacks through the latest one. Elapsed
     * time is wall clock since startTime, while ticks are aligned to whole seconds of uptime.
     */
    private void startTimer() {
        handler = new Handler();
        if (started){
            startTime = System.currentTimeMillis();
        }
        timerTask = new Runnable() {
            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                String timeStr = formatElapsed(curTime - startTime);
                timeText.setText(timeStr);
                long upt = SystemClock.uptimeMillis();
                // Schedules the next tick at the next whole uptime second. For example, uptime
                // 12345 gives ms 655, so the next run is at 13000.
                long ms = 1000 - upt % 1000;
                handler.postAtTime(timerTask, upt + ms);
            }
        };
        // The first run happens at once, so the display shows 00:00:00 without waiting a second.
        timerTask.run();

    }

    /**
     * Formats milliseconds as HH:MM:SS, padding each field by prefixing "0" and keeping the last
     * two characters. The cutoff 360000 * 1000 is 100 hours, at or beyond which the result is all
     * zeros. Example: 3,725,000 gives hour 1, minute 2 and second 5, so "01:02:05".
     */
    public String formatElapsed(long elapsedTime) {
        if (elapsedTime >= 360000 * 1000) {
            return "00:00:00";
        } else {
            long hour = elapsedTime / (3600000);
            String ho = "0" + hour;
            ho = ho.substring(ho.length() - 2, ho.length());
            long minute = (elapsedTime - hour * 3600000) / 60000;
            String mi = "0" + minute;
            mi = mi.substring(mi.length() - 2, mi.length());
            String s = "0" + ((elapsedTime - hour * 3600000 - minute * 60000) / 1000);
            s = s.substring(s.length() - 2, s.length());
            String ret = ho + ":" + mi + ":" + s;
            Log.e("xc---zj", "time=" + ret);
            return ret;
        }
    }

    //上传运动记录
    private void uploadRecord(final boolean isFinish) {
        if (trackPoints == null) {
            return;
        }
        final String average = speedText.getText().toString();
        final String mileage = distanceText.getText().toString().replace("km", "");
        endTime = System.currentTimeMillis();
        Gson gson = new Gson();
        final String latlongJson = gson.toJson(trackPoints);
        Map<Object, Object> params = new HashMap<>();
        params.put("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        params.put("mileage", mileage);
        params.put("average", average);
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        params.put("timeConsuming", timeText.getText().toString());
        params.put("latlong", latlongJson);
        PostRequestBuilder builder = (PostRequestBuilder) RequestFactory.newPost(MovementLocusActivity.this, UrlConstants.footprintSaveUrl).setParams(params);
        builder.execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    Log.e("xc-result", "xc-result====" + response.get());
                    final JSONObject jsonObject = new JSONObject(response.get());
                    // On code 200 both branches clear the cache and finish. The non-finish branch
                    // first opens the track map view with the server-assigned id.
                    if (jsonObject.optInt("code") == 200) {
                        if (isFinish){//上传完成成功退出
                            clearRecordPrefs();
                            needsCacheSave = false;
                            MovementLocusActivity.this.finish();
                        }else{//上传完成地图轨迹
                            final MovementBeanContent beanContent=new MovementBeanContent();
                            beanContent.latlong=latlongJson;
                            beanContent.timeConsuming=timeText.getText().toString();
                            beanContent.average=average;
                            beanContent.startTime=startTime;
                            beanContent.endTime=endTime;
                            beanContent.mileage=mileage;
                            beanContent.id=jsonObject.optInt("id");
                            MovementLocusActivity.this.startActivity(MoventMapLocActivity.createIntent(MovementLocusActivity.this,beanContent));
                            //清除偏好设置
                            clearRecordPrefs();
                            needsCacheSave = false;
                            MovementLocusActivity.this.finish();
                        }
                    }
                    // The server's message is shown for every parsed response, success or not.
                    Toast.makeText(MovementLocusActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // If the response cannot be parsed, the run's fields are stored under
                        // "locErrData" joined by underscores, with the points JSON last.
                        PreferenceHelper.getInstance().putString("locErrData",PreferenceHelper.getInstance().getString("visitorId")+"_"+mileage+"_"+average+"_"+String.valueOf(startTime)+"_"+String.valueOf(endTime)+"_"+timeText.getText().toString()+"_"+latlongJson);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    //记录错误数据到本地
                }


            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onException(int what, Exception e) {
                super.onException(what, e);
                Toast.makeText(MovementLocusActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a client with the application context and a 3000 ms interval if either the client or
     * its option is null. Since deactivate nulls only the client, a fresh client is built here
     * after deactivation.
     */
    private void initLocationClient() {
        if (locationClient==null||locationClientOption==null){
            locationClient=new AMapLocationClient(getApplicationContext());
            locationClientOption=new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精定位模式
            locationClientOption.setInterval(3000);//3S更新定位一次
            locationClient.setLocationOption(locationClientOption);
            locationClient.setLocationListener(this);
        }

    }

    /**
     * Each "repeating" broadcast makes sure a client exists, starts it and arms the next
     * broadcast, so once one arrives they repeat about every 3 seconds.
     */
    class AlarmRefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            initLocationClient();
            locationClient.startLocation();
            rescheduleAlarm();

        }
        //让闹钟周期定位
        public void rescheduleAlarm(){
            // Cancelling first keeps at most one pending alarm for this PendingIntent.
            alarmManager.cancel(alarmIntent);
            // Elapsed-realtime wakeup time counts during deep sleep and can wake the device.
            alarmManager.set(alarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3000,alarmIntent);

        }


    }


    /**
     * Posts the track cached in preferences by saveRecordToPrefs; its only caller in this class
     * passes isFinish false. Mileage and average are read from the views only for the error
     * record, and at onCreate those hold the layout's initial text.
     */
    private void uploadCachedRecord(final boolean isFinish) {

        final String average = speedText.getText().toString();
        final String mileage = distanceText.getText().toString().replace("km", "");
        endTime = System.currentTimeMillis();
        String latstr=PreferenceHelper.getInstance().getString("latlong");
        // A "latlong" value of 10 characters or fewer, such as "[]" or the empty value left by
        // clearRecordPrefs, means there is nothing to upload.
        if (latstr==null||latstr.length()<=10){
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        params.put("mileage", PreferenceHelper.getInstance().getString("mileage"));
        params.put("average", PreferenceHelper.getInstance().getString("average"));
        params.put("startTime", PreferenceHelper.getInstance().getLong("startTime"));
        params.put("endTime", PreferenceHelper.getInstance().getLong("endTime"));
        params.put("timeConsuming", PreferenceHelper.getInstance().getString("timeConsuming"));
        params.put("latlong", PreferenceHelper.getInstance().getString("latlong"));
        PostRequestBuilder builder = (PostRequestBuilder) RequestFactory.newPost(MovementLocusActivity.this, UrlConstants.footprintSaveUrl).setParams(params);
        builder.execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    Log.e("xc-result", "xc-result====" + response.get());
                    final JSONObject jsonObject = new JSONObject(response.get());
                    // On code 200 the cached keys are reset both directly and through
                    // clearRecordPrefs, so the next onCreate finds nothing to post.
                    if (jsonObject.optInt("code") == 200) {
                        if (isFinish){//上传完成
                            clearRecordPrefs();
                            needsCacheSave = false;
                        }else{//上传完成地图轨迹
                            PreferenceHelper.getInstance().putString("mileage","");
                            PreferenceHelper.getInstance().putString("average","");
                            PreferenceHelper.getInstance().putLong("startTime",0L);
                            PreferenceHelper.getInstance().putLong("endTime",0L);
                            PreferenceHelper.getInstance().putString("timeConsuming","");
                            PreferenceHelper.getInstance().putString("latlong","");
                            clearRecordPrefs();
                            needsCacheSave = false;
                        }
                    }
                    // This success toast is shown for any parsed response, even when the code is
                    // not 200.
                    Toast.makeText(MovementLocusActivity.this, "检测到有未上传的历史轨迹信息，已成功上传", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Unlike uploadRecord, the error record here ends with the exception text
                        // after the cached points.
                        PreferenceHelper.getInstance().putString("locErrData",PreferenceHelper.getInstance().getString("visitorId")+"_"+mileage+"_"+average+"_"+String.valueOf(startTime)+"_"+String.valueOf(endTime)+"_"+timeText.getText().toString()+"_"+PreferenceHelper.getInstance().getString("latlong")+"_"+e.toString());

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    //记录错误数据到本地
                }


            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onException(int what, Exception e) {
                super.onException(what, e);
                Toast.makeText(MovementLocusActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Only the screen-off action does more than log: it stops the location client.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) {

                Log.e("xc-loction", "xc-result====开屏");

            }

            else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                Log.e("xc-loction", "xc-result====锁屏");
                locationClient.stopLocation();
                logWalk();

            }

            else if (Intent.ACTION_USER_PRESENT.equals(action)) {//解锁

                Log.e("xc-loction", "xc-result====解锁");

            }

        }

    }
    /**
     * On screen off, LifeActivity is opened in a new task. On screen on, a "finish" broadcast
     * closes it again, back to the track.
     */
    public class ScreenLifeReceiver extends BroadcastReceiver {

        /**
         * Screen off starts LifeActivity; screen on sends the "finish" broadcast. The user-present
         * action registered in initMap matches neither branch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //监听屏幕状态，关闭屏幕打开锁屏页面
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                //锁屏

                Intent lockintent = new Intent(context, LifeActivity.class);

                // FLAG_ACTIVITY_NEW_TASK allows starting an activity from the receiver's context.
                lockintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockintent);

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                //开屏
                context.sendBroadcast(new Intent("finish"));
            }
        }

    }


    /**
     * Serializes the points on the calling thread, then writes the six cached fields on a new
     * thread. The key names match those uploadCachedRecord reads back.
     */
    private void saveRecordToPrefs(){
        final String latlongJson = new Gson().toJson(trackPoints);
        Thread recordSaveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // endTime is set to the save time, so a later cached upload reports when the last
                // cache was written.
                endTime = System.currentTimeMillis();

                PreferenceHelper.getInstance().putString("mileage",distanceText.getText().toString().replace("km", ""));
                PreferenceHelper.getInstance().putString("average",speedText.getText().toString());
                PreferenceHelper.getInstance().putLong("startTime",startTime);
                PreferenceHelper.getInstance().putLong("endTime",endTime);
                PreferenceHelper.getInstance().putString("timeConsuming",timeText.getText().toString());
                PreferenceHelper.getInstance().putString("latlong",latlongJson);
            }
        });
        recordSaveThread.start();
    }
    /**
     * Resets the same six keys on a background thread, so callers that finish right after do not
     * wait for the writes. visitorId and "recordLoc" are left alone.
     */
    private void clearRecordPrefs(){
        Thread recordClearThdread = new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper.getInstance().putString("mileage","");
                PreferenceHelper.getInstance().putString("average","");
                PreferenceHelper.getInstance().putLong("startTime",0L);
                PreferenceHelper.getInstance().putLong("endTime",0L);
                PreferenceHelper.getInstance().putString("timeConsuming","");
                PreferenceHelper.getInstance().putString("latlong","");
            }
        });
        recordClearThdread.start();
    }


}
