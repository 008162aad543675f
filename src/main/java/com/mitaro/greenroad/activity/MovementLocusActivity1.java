/*
 * Records a movement track on a map and uploads it. A bound location service feeds each fix into a
 * callback, which filters the fix by accuracy, speed and distance. Accepted fixes become polyline
 * segments, and the callback also updates the distance and average-speed labels. A handler ticks
 * an elapsed-time label once a second. The start button toggles recording; stopping, or confirming
 * the save dialog, posts the collected points as JSON, together with the label texts, to the
 * footprint-save endpoint. Progress is copied into PreferenceHelper every 30 fixes and wiped on
 * discard or success, and a leftover copy is sent by uploadPending when the screen is created.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.MovementBeanContent;
import com.mitaro.greenroad.listener.OnLocationChangedListener;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.service.MovementLocusService;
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

public class MovementLocusActivity1 extends Activity implements View.OnClickListener {
    private LocationManager locationManager;
    private ImageView startButton;

    /**
     * Set true on the first start and not cleared anywhere in this class, so from then on the back
     * button and back key always go through showSaveDialog.
     */
    private boolean started;
    private TextView timeText;
    private Handler handler;
    private Runnable timeRunnable;
    /**
     * Wall-clock millis of the latest start; read by the timer, the average-speed calculation,
     * both uploads and saveState.
     */
    private long startTime;
    private long endTime;

    /**
     * Accumulated track length in the units DistanceUtil returns; the code treats them as metres,
     * dividing by 1000 for the km label and multiplying metres per second by 3.6 for speed.
     */
    private double totalDistance;
    private TextView distanceText;
    private TextView speedText;
    private AMap aMap;

    private MapView mapView;
    /**
     * Points accepted into the current track, in order; cleared on every start and serialized by
     * Gson for upload and saveState.
     */
    private List<LatLng> latLngs;

    private TextView skipText;
    private TextView headerTitle;
    private View backButton;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Anchor of the next segment; it advances only when a fix is accepted, apart from the warm-up
     * resets in the location callback.
     */
    private LatLng lastLatLng;
    /**
     * Reset to true on every start, so the first fix after a start becomes the new anchor instead
     * of joining the previous track.
     */
    private boolean firstLocation = true;
    private int lastState = -1;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    /**
     * Counts every non-null fix, failed ones included; it drives the three-fix warm-up and the
     * save on every 30th fix.
     */
    private int updateCount = 0;
    /**
     * -1 means no speed has been seen yet; the speed filter needs both this and the current speed
     * to be above zero.
     */
    private float lastSpeed = -1;
    private float speed = -1;
    private TextView gpsTipText;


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
        headerTitle = (TextView) findViewById(R.id.header_title);
        backButton = findViewById(R.id.back);
        gpsTipText = (TextView) findViewById(R.id.tv_gps_tip);
        backButton.setOnClickListener(this);
        headerTitle.setText("我的足迹");
        skipText.setVisibility(View.VISIBLE);
        skipText.setText("历史足迹");
        skipText.setOnClickListener(this);
        findViewById(R.id.share).setVisibility(View.GONE);

        startButton.setOnClickListener(this);
        // MapView needs its lifecycle calls forwarded, starting here, before getMap is used in
        // initMap.
        mapView.onCreate(savedInstanceState);
        // The default passed is the startTime field, which is still 0 at this point, so a missing
        // key skips the pending upload.
        SharedPreferences prefs = getSharedPreferences("GreenRoad", MODE_PRIVATE);
        long tempTime = prefs.getLong("startTime", startTime);
        if (tempTime > 0) {
            try {
                // Exceptions are swallowed so a broken leftover snapshot cannot stop the screen
                // from opening; the labels it reads are already bound above.
                uploadPending(false);
            } catch (Exception e) {
            }
        }
        // Created before binding the service, because the location callback appends to this list.
        latLngs = new ArrayList<>();
        initMap();
        setupAlarm();

        //开启保活服务
        startService(new Intent(getApplicationContext(), ProtectService.class));

        Intent intent3 = new Intent(this, MovementLocusService.class);
        intent3.putExtra("from", "ActivityA");
        // Track processing begins only after onServiceConnected hands over the service and
        // registers the callback.
        bindService(intent3, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only prepares the alarmIntent and alarmManager fields: a broadcast PendingIntent for the
     * action "repeating" and the alarm service; no alarm is scheduled in this method.
     */
    public void setupAlarm() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("repeating");
        Intent i = new Intent();
        i.setAction("repeating");
        alarmIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    private void logWalk() {
        Log.e("xc=---", "walk==" + System.currentTimeMillis());
    }

    /**
     * Configures the map controls and the blue-dot refresh interval of 2000 ms, and registers
     * ScreenLockReceiver for screen off, screen on and user-present broadcasts.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        aMap.setMapTextZIndex(2);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        screenReceiver = new ScreenLockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * Releases, in order, the timer callbacks, the map view, the location client if one exists,
     * the screen receiver, the keep-alive service and the service binding made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Without this the runnable would keep reposting itself and writing to the time label
            // of a destroyed screen.
            handler.removeCallbacks(timeRunnable);
        }
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        try {
            // Any exception from unregistering is ignored so the remaining cleanup still runs.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
        stopService(new Intent(getApplicationContext(), ProtectService.class));
        // Matches the bindService call in onCreate.
        unbindService(serviceConnection);

    }

    /**
     * Each accepted fix adds its own two-point geodesic polyline, so a track of n accepted points
     * is drawn as n separate segments starting from the anchor.
     */
    private void drawSegment(LatLng latLng, LatLng latLng1) {
        aMap.addPolyline(new PolylineOptions().
                add(latLng, latLng1).geodesic(true).color(Color.parseColor("#995485f7")));
    }

    /**
     * Mirrors the selected state of the start button; true while fixes are being added to the
     * track.
     */
    private boolean recording;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // With a recording begun, leaving needs a save or discard choice; otherwise the
                // persisted snapshot is cleared and the screen closes.
                if (started) {
                    showSaveDialog();
                } else {
                    clearState();
                    sessionActive = false;
                    finish();
                }
                break;
            case R.id.btn_start:
                // This applies only when pressing stop: with fewer than two accepted points, the
                // button stays selected and recording continues, e.g. one point shows the toast
                // and nothing else changes.
                if ((latLngs == null || latLngs.size() < 2) && recording) {
                    Toast.makeText(this, "定位的次数较少，无法保存", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The button's selected state is the toggle itself, and recording is read back
                // from it.
                startButton.setSelected(!startButton.isSelected());
                recording = startButton.isSelected();
                if (recording) {
                    started = true;
                    // A new recording starts its own track, also after an upload that failed.
                    latLngs.clear();
                    firstLocation = true;
                    distanceText.setText("0.00km");
                    totalDistance = 0f;
                    speedText.setText("0.00");
                    // The labels are reset before the timer starts, so the first tick shows
                    // 00:00:00 against the new startTime.
                    startTimer();
                } else {

                    // Freezing the timer first means the time label, which uploadRecord sends as
                    // timeConsuming, matches the stop moment.
                    handler.removeCallbacks(timeRunnable);
                    try {
                        // false makes a successful upload open the detail screen rather than just
                        // finishing.
                        uploadRecord(false);
                    } catch (Exception e) {
                        Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_skip:
                Intent intent = new Intent();
                intent.setClass(this, MovementLocusListActivity.class);
                startActivity(intent);
                // The history list opens on top of this screen, which is not finished; only the
                // persisted snapshot is cleared.
                clearState();
                sessionActive = false;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for back while a recording exists, so the default back handling does
        // not finish the screen; the dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && started) {
            showSaveDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Discard clears the snapshot and finishes at once; confirm uploads with finishOnly true, so a
     * successful save finishes without the detail screen.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否保存此次记录").setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearState();
                sessionActive = false;
                finish();
            }
        }).setPositiveButton("确认保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    uploadRecord(true);
                } catch (Exception e) {
                    Toast.makeText(MovementLocusActivity1.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * A new Handler is made on each start, and the runnable reposts itself until its callbacks are
     * removed.
     */
    private void startTimer() {
        handler = new Handler();
        if (started) {
            startTime = System.currentTimeMillis();
        }
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                String formatTime = formatTime(System.currentTimeMillis() - startTime);
                timeText.setText(formatTime);
                long now = SystemClock.uptimeMillis();
                // Aligns ticks to whole seconds of uptime, e.g. now = 12345 gives next = 12345 +
                // 655 = 13000; when now is an exact multiple of 1000, the next tick is a full
                // second later.
                long next = now + (1000 - now % 1000);
                handler.postAtTime(timeRunnable, next);

            }
        };

        timeRunnable.run();
    }

    /**
     * Splits millis into zero-padded fields, e.g. 3,725,000 ms gives hour 1, minute 2, second 5,
     * producing "01:02:05".
     */
    public String formatTime(long time) {
        String timeStr = "00:00:00";
        long hour = 0;
        long minute = 0;
        long second = 0;
        // 360 * 1000000 ms is 100 hours; from there on the method returns "00:00:00" instead of a
        // three-digit hour.
        if (time >= 360* 1000000) {
            return timeStr;
        } else {
            hour = time / (1000 * 60 * 60);
            String ht = "0" + hour;
            // Prefixing "0" and keeping the last two characters pads single digits, e.g. "07" from
            // 7 and "12" from "012".
            ht = ht.substring(ht.length() - 2, ht.length());
            minute = (time - hour * (1000 * 60 * 60)) / (1000 * 60);
            String mt = "0" + minute;
            mt = mt.substring(mt.length() - 2, mt.length());
            second = (time - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            String st = "0" + second;
            st = st.substring(st.length() - 2, st.length());
            timeStr = ht + ":" + mt + ":" + st;
            Log.e("xc---zj", "time=" + timeStr);
        }


        return timeStr;
    }


    /**
     * Returns without a request when no point was accepted. The average and mileage come from the
     * label texts, e.g. "1.23km" becomes "1.23", and endTime is stamped now.
     */
    private void uploadRecord(final boolean finishOnly) {
        if (latLngs == null || latLngs.size() == 0) {
            return;
        }
        final String speedString = speedText.getText().toString();
        final String mileageString = distanceText.getText().toString().replace("km", "");

        endTime = System.currentTimeMillis();
        Gson gson = new Gson();
        final String latlong = gson.toJson(latLngs);
        Map<Object, Object> map = new HashMap<>();
        map.put("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        map.put("mileage", mileageString);
        map.put("average", speedString);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("timeConsuming", timeText.getText().toString());
        // The points go as the Gson JSON of the LatLng list; startTime and endTime are sent as
        // decimal strings.
        map.put("latlong", latlong);
        ((PostRequestBuilder) RequestFactory.newPost(this, UrlConstants.footprintSaveUrl).setParams(map)).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    Log.e("xc-result", "xc-result====" + response.get());
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code 200 leads on: with finishOnly true, clear and finish; otherwise
                    // build the detail item with the server's id and open MoventMapLocActivity
                    // before finishing.
                    if (jsonObject.optInt("code") == 200) {


                        if (finishOnly) {
                            clearState();
                            sessionActive = false;
                            finish();
                        } else {
                            MovementBeanContent moveItem = new MovementBeanContent();
                            moveItem.latlong = latlong;
                            moveItem.timeConsuming = timeText.getText().toString();
                            moveItem.average = speedString;
                            moveItem.startTime = startTime;
                            moveItem.endTime = endTime;
                            moveItem.mileage = mileageString;
                            moveItem.id = jsonObject.optInt("id");
                            startActivity(MoventMapLocActivity.createIntent(MovementLocusActivity1.this, moveItem));
                            clearState();
                            sessionActive = false;
                            finish();
                        }
                    }
                    // The server's message is shown for any parsable reply, including a non-200
                    // one, where the screen stays open and the track is kept.
                    Toast.makeText(MovementLocusActivity1.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // If the reply cannot be handled, the whole record is kept under
                        // "locErrData" as one string of its fields joined by "_".
                        PreferenceHelper.getInstance().putString("locErrData", PreferenceHelper.getInstance().getString("visitorId") + "_" + mileageString + "_" + speedString + "_" + String.valueOf(startTime) + "_" + String.valueOf(endTime) + "_" + timeText.getText().toString() + "_" + latlong);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onException(int what, Exception exception) {
                super.onException(what, exception);
                // Transport failures only show the exception text; the points and labels stay as
                // they are, so the user can save again from the dialog.
                Toast.makeText(MovementLocusActivity1.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the snapshot stored by saveState instead of the live labels and list; the label texts
     * are read only for the error record.
     */
    private void uploadPending(final boolean finishOnly) {
        final String speedString = speedText.getText().toString();
        final String mileageString = distanceText.getText().toString().replace("km", "");

        endTime = System.currentTimeMillis();
        String latlong = PreferenceHelper.getInstance().getString("latlong");
        // Anything of 10 characters or fewer is treated as nothing to send, which covers the
        // cleared value "" and an empty list serialized as "[]".
        if (latlong == null || latlong.length() <= 10) {
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
        map.put("mileage", PreferenceHelper.getInstance().getString("mileage"));
        map.put("average", PreferenceHelper.getInstance().getString("average"));
        // Unlike uploadRecord, the times go as stored long values rather than strings.
        map.put("startTime", PreferenceHelper.getInstance().getLong("startTime"));
        map.put("endTime", PreferenceHelper.getInstance().getLong("endTime"));
        map.put("timeConsuming", PreferenceHelper.getInstance().getString("timeConsuming"));
        map.put("latlong", PreferenceHelper.getInstance().getString("latlong"));
        ((PostRequestBuilder) RequestFactory.newPost(this, UrlConstants.footprintSaveUrl).setParams(map)).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    Log.e("xc-result", "xc-result====" + response.get());
                    JSONObject jsonObject = new JSONObject(response.get());
                    if (jsonObject.optInt("code") == 200) {

                        if (finishOnly) {
                            clearState();
                            sessionActive = false;
                        } else {
                            // The call from onCreate passes false, so on success the keys are
                            // emptied here directly and again by clearState on its thread.
                            PreferenceHelper.getInstance().putString("mileage", "");
                            PreferenceHelper.getInstance().putString("average", "");
                            PreferenceHelper.getInstance().putLong("startTime", 0L);
                            PreferenceHelper.getInstance().putLong("endTime", 0L);
                            PreferenceHelper.getInstance().putString("timeConsuming", "");
                            PreferenceHelper.getInstance().putString("latlong", "");
                            clearState();
                            sessionActive = false;
                        }
                    }
                    // This toast is shown for any parsable reply.
                    Toast.makeText(MovementLocusActivity1.this, "检测到有未上传的历史轨迹信息，已成功上传", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        PreferenceHelper.getInstance().putString("locErrData", PreferenceHelper.getInstance().getString("visitorId") + "_" + mileageString + "_" + speedString + "_" + String.valueOf(startTime) + "_" + String.valueOf(endTime) + "_" + timeText.getText().toString() + "_" + PreferenceHelper.getInstance().getString("latlong") + "_" + e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onException(int what, Exception exception) {
                super.onException(what, exception);
                Toast.makeText(MovementLocusActivity1.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on a new thread and writes the same keys that uploadPending reads, so a recording cut
     * off before stopping can be sent on the next creation.
     */
    private void saveState() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                endTime = System.currentTimeMillis();
                PreferenceHelper.getInstance().putString("mileage", distanceText.getText().toString().replace("km", ""));
                PreferenceHelper.getInstance().putString("average", speedText.getText().toString());
                PreferenceHelper.getInstance().putLong("startTime", startTime);
                PreferenceHelper.getInstance().putLong("endTime", endTime);
                PreferenceHelper.getInstance().putString("timeConsuming", timeText.getText().toString());
                Gson gson = new Gson();
                PreferenceHelper.getInstance().putString("latlong", gson.toJson(latLngs));
            }
        });
        thread.start();

    }

    /**
     * Empties the snapshot keys on a new thread; after this uploadPending's length check finds
     * nothing to send.
     */
    private void clearState() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper.getInstance().putString("mileage", "");
                PreferenceHelper.getInstance().putString("average", "");
                PreferenceHelper.getInstance().putLong("startTime", 0L);
                PreferenceHelper.getInstance().putLong("endTime", 0L);
                PreferenceHelper.getInstance().putString("timeConsuming", "");
                PreferenceHelper.getInstance().putString("latlong", "");
            }
        });
        thread.start();

    }

    private LatLng toLatLng(AMapLocation amapLocation) {
        return new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
    }

    /**
     * Registered in initMap and unregistered in onDestroy.
     */
    private ScreenLockReceiver screenReceiver;
    MovementLocusService locationService = null;
    /**
     * True once a fix arrives while recording; it gates the periodic saveState and is set back to
     * false on discard, leaving or a successful upload.
     */
    private boolean sessionActive = false;//标记当前有一次记录开始

    /**
     * All per-fix processing lives in the callback registered on connect; disconnect only logs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MovementLocusService.LocalBinder binder = (MovementLocusService.LocalBinder) service;
            locationService = binder.getService();
            //注册监听器
            locationService.setCallback(new OnLocationChangedListener() {
                @Override
                public void onLocationChanged(final AMapLocation loc) {
                    if (loc != null) {
                        String temp = PreferenceHelper.getInstance().getString("recordLoc", "");
                        // Every non-null fix, accepted or not, is appended to "recordLoc" as
                        // "..lat,lng..".
                        PreferenceHelper.getInstance().putString("recordLoc", temp + ".." + loc.getLatitude() + "," + loc.getLongitude() + "..");
                        loc.getLocationType();
                        // Each fix restarts a three-second fade of the GPS tip text.
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
                        animation.setDuration(3000);
                        gpsTipText.setAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                        });
                        // Accuracy picks the tip: above 66 or negative is red, above 30 up to 66
                        // is orange, and 0 to 30 hides it; e.g. 70 is red, 45 is orange and 12 is
                        // hidden.
                        if (loc.getAccuracy() > 66 || loc.getAccuracy() < 0) {
                            gpsTipText.setVisibility(View.VISIBLE);
                            gpsTipText.setTextColor(getResources().getColor(R.color.red));
                            gpsTipText.setText("当前GPS信号太差，不适合记录运动轨迹");
                        } else {
                            if (loc.getAccuracy() > 30 && loc.getAccuracy() <= 66) {
                                gpsTipText.setVisibility(View.VISIBLE);
                                gpsTipText.setTextColor(getResources().getColor(R.color.orange));
                                gpsTipText.setText("当前GPS信号弱，请移至开阔地带");
                            } else {
                                gpsTipText.setVisibility(View.GONE);
                            }
                        }

                        updateCount++;
                        // Saves on the 30th, 60th, and each later multiple-of-30 fix, but only
                        // once a recording has begun.
                        if (updateCount % 30 == 0 && sessionActive) {
                            saveState();
                        }
                        if (loc != null && loc.getErrorCode() == 0) {
                            LatLng newLatLng = toLatLng(loc);
                            if (firstLocation) {
                                lastLatLng = newLatLng;
                                firstLocation = false;
                            }
                            // For the first three fixes the anchor jumps to each new fix, making
                            // equalsLatlng true below, so nothing is drawn or counted from them.
                            if (updateCount <= 3) {
                                lastLatLng = newLatLng;
                            }

                            Log.e("Amap", "oldLatLng=" + lastLatLng.latitude + "," + lastLatLng.longitude + "\n" + "newLatLng=" + newLatLng.latitude + "," + newLatLng.longitude);
                            speed = loc.getSpeed();
                            boolean speedError = false;
                            // A fix passes only when both this and the previous speed are above
                            // zero and it lies at least 5 from the anchor; e.g. speeds 1.2 and 0.9
                            // at distance 8 pass, distance 3 fails, and the first fix (lastSpeed
                            // -1) always fails.
                            if (speed > 0 && lastSpeed > 0) {
                                double checkDistance = DistanceUtil.getDistance(lastLatLng.longitude, lastLatLng.latitude, newLatLng.longitude, newLatLng.latitude);
                                speedError = checkDistance < 5;
                            } else {
                                speedError = true;
                            }

                            // Updated after the check, so each fix is judged against the speed of
                            // the fix before it, accepted or not.
                            lastSpeed = loc.getSpeed();
                            boolean equalsLatlng = lastLatLng.latitude == newLatLng.latitude && lastLatLng.longitude == newLatLng.longitude;
                            if (recording) {
                                sessionActive = true;
                            }
                            // The accuracy bound here is strictly below 66, so a fix at exactly 66
                            // shows the orange tip but is not recorded.
                            if (!equalsLatlng && recording && !speedError && loc.getAccuracy() < 66 && loc.getAccuracy() >= 0) {
                                double distance = DistanceUtil.getDistance(lastLatLng.longitude, lastLatLng.latitude, newLatLng.longitude, newLatLng.latitude);

                                //绘制足迹
                                drawSegment(lastLatLng, newLatLng);
                                latLngs.add(newLatLng);
                                totalDistance += distance;
                                if (totalDistance < 0) {
                                    totalDistance = 0;
                                }
                                // Two-decimal km from the running total, e.g. 1234.5 gives
                                // "1.23km".
                                String distanceString = new DecimalFormat("0.00").format(totalDistance / 1000);
                                distanceText.setText(distanceString + "km");

                                // Because the anchor moves only on acceptance, small steps under 5
                                // add up until the straight-line distance from the anchor reaches
                                // 5.
                                lastLatLng = newLatLng;
                            }
                            long currentTime = System.currentTimeMillis();
                            long time = (currentTime - startTime) / 1000;
                            // Metres per second times 3.6 gives km/h, shown only after more than
                            // 10 of distance and at least one second; e.g. 500 in 250 s gives 2 *
                            // 3.6 = "7.20".
                            if (time > 0 && recording && totalDistance > 10) {
                                String speed = new DecimalFormat("0.00").format(totalDistance / (double) time * 3.6);
                                speedText.setText(String.valueOf(speed));
                            }

                        } else {
                            //输出错误码和错误信息
                            Log.e("AmapErr", "定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo());
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v("hjz", "onServiceDisconnected  A");
        }

    };

    /**
     * On screen off it starts LifeActivity in a new task; on screen on it broadcasts "finish" and
     * brings up the home screen. User-present, though registered, matches neither branch.
     */
    public class ScreenLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Intent intent2 = new Intent(context, LifeActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                context.sendBroadcast(new Intent("finish"));
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(i);
            }
        }

    }


    /**
     * Logs screen on, off and unlock; on screen off it also stops the locationClient field and
     * logs a timestamp through logWalk.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {  // 开屏
                Log.e("xc-loction", "xc-result====开屏");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
                Log.e("xc-loction", "xc-result====锁屏");
                locationClient.stopLocation();
                logWalk();

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {  // 解锁
                Log.e("xc-loction", "xc-result====解锁");
            }
        }
    }
}
