/*
 * Shows one recorded footprint on an AMap map and lets the user share a snapshot of it or delete
 * it. onCreate reads the record handed over by createIntent, fills the summary texts, sets up the
 * map, then draws the route, fits the camera to it and marks its first and last points. After the
 * map loads, a delayed screenshot is stacked above a capture of the bottom summary panel and kept
 * for the share popup. A confirmed delete calls the server and, on success, returns RESULT_OK so
 * the calling list reloads.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.MovementBeanContent;
import com.mitaro.greenroad.bean.MoventBaseBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史轨迹地图
 */

public class MoventMapLocActivity extends Activity implements View.OnClickListener, LocationSource {

    private MapView mapView;
    private AMap aMap;
    private TextView timeText;
    private TextView distanceText;
    private TextView durationText;
    private TextView speedText;
    /**
     * Set only when the intent extra is a MovementBeanContent; initViews, onCreate and
     * deleteRecord all read it.
     */
    private MovementBeanContent movementContent;
    private TextView headerTitle;
    private TextView deleteButton;
    /**
     * Runs the delayed screenshot after the map has loaded; onDestroy drops whatever is still
     * pending.
     */
    Handler handler = new Handler();
    /**
     * Null until the screenshot callback has run, and also null when mergeBitmaps returns null;
     * the share button builds its image from whatever this holds at tap time.
     */
    private Bitmap mapScreenshot;
    /**
     * The summary panel that is captured and stacked below the map in the shared image.
     */
    private RelativeLayout bottomLayout;
    private ImageView shareImage;

    /**
     * The bean travels under the key json, which onCreate reads back with getSerializableExtra, so
     * the two keys must stay identical.
     */
    public static Intent createIntent(Context context, MoventBaseBean bean) {
        Intent intent = new Intent(context, MoventMapLocActivity.class);
        intent.putExtra("json", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movent_map);

        MoventBaseBean bean = (MoventBaseBean) getIntent().getSerializableExtra("json");
        if(bean instanceof MovementBeanContent){
             movementContent = (MovementBeanContent) bean;
        }
        List<LatLng> bounds = null;
        initViews();
        // initMap has to run before the route is parsed, because drawRoute, the camera move and
        // the markers below all use aMap.
        initMap(savedInstanceState);
        // latlong is accepted in two JSON shapes: an array of objects Gson can map onto LatLng,
        // or, as a fallback, an array of comma-separated strings.
        if (movementContent.latlong != null && !TextUtils.isEmpty(movementContent.latlong)) {
            Gson gson = new Gson();
            try {
                // The first attempt expects objects whose fields match LatLng's latitude and
                // longitude.
                bounds = gson.fromJson(movementContent.latlong, new TypeToken<List<LatLng>>() {
                }.getType());
                drawRoute(bounds);
            } catch (Exception e) {
                Log.i("test", e.toString());

                try {
                    // The fallback reads each string as longitude first, then latitude.
                    List<String> stringList = gson.fromJson(movementContent.latlong, new TypeToken<List<String>>() {
                    }.getType());
                    bounds = new ArrayList<>();
                    for (int i = 0; i < stringList.size(); i++) {
                        // The parts are swapped because LatLng takes latitude first: the string
                        // 114.4,30.5 becomes LatLng(30.5, 114.4).
                        bounds.add(new LatLng(Double.parseDouble(stringList.get(i).split(",")[1]), Double.parseDouble(stringList.get(i).split(",")[0])));
                    }
                    drawRoute(bounds);
                } catch (Exception e2) {
                    // If the fallback fails partway, bounds keeps the points parsed so far; no
                    // line is drawn, but those points still set the camera and markers below. If
                    // the first format failed and the fallback fails immediately, bounds stays
                    // null.
                    e2.printStackTrace();
                }
            }
            // An empty or missing point list leaves the camera and markers untouched.
            if (bounds != null && !bounds.isEmpty()) {
                LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < bounds.size(); i++) {
                    boundBuilder.include(bounds.get(i));
                }
                LatLngBounds build = boundBuilder.build();
                // The camera animates to the smallest box holding every point, with 400 pixels of
                // padding around it.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 400));

                if (bounds != null && !bounds.isEmpty()) {

                    MarkerOptions markerOption2 = new MarkerOptions();
                    // One marker sits on the first point and the second on the last; with a single
                    // point both land on the same spot.
                    markerOption2.position(bounds.get(0));
                    markerOption2.draggable(false);//设置Marker不可拖动
                    markerOption2.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.zb_qd)));
                    aMap.addMarker(markerOption2);

                    MarkerOptions markerOption4 = new MarkerOptions();
                    markerOption4.position(bounds.get(bounds.size() - 1));
                    markerOption4.draggable(false);//设置Marker不可拖动
                    markerOption4.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.zb_zd)));
                    aMap.addMarker(markerOption4);

                }
            }
        }
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_view);
        // The saved state must reach mapView.onCreate before getMap is called; onSaveInstanceState
        // below is where that state is written.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // This activity is the location source, but its activate and deactivate are empty, so no
        // location fixes are pushed to the map from this class.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        aMap.setMapTextZIndex(2);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The screenshot is taken 1000 ms after the map reports loaded; if the activity is
                // destroyed first, onDestroy removes this runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap mapBitmap) {
                                // The map image goes on top and the bottom panel below it at the
                                // wider of the two widths; if either bitmap is missing, the result
                                // and so mapScreenshot are null.
                                mapScreenshot = mergeBitmaps(mapBitmap, captureView(bottomLayout), true);
                            }

                            @Override
                            public void onMapScreenShot(Bitmap mapBitmap, int status) {
                                // This overload only logs the status; its bitmap is not used.
                                Log.i("test", status+"");
                            }
                        });

                            }
                }, 1000);
            }
        });
    }

    /**
     * 绘制路线
     */
    private void drawRoute(List<LatLng> latList) {
        // All points are joined in list order into one geodesic polyline.
        PolylineOptions oo = new PolylineOptions().addAll(latList).geodesic(true).color(Color.parseColor("#995485f7"));
        aMap.addPolyline(oo);
    }

    /**
     * Shared by every platform button in the popup: each outcome shows a toast naming the
     * platform, and errors also log the throwable's message when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(MoventMapLocActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MoventMapLocActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MoventMapLocActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 初始化控件
     */
    private void initViews() {
        timeText = (TextView) findViewById(R.id.txt_time);
        distanceText = (TextView) findViewById(R.id.text_distance);
        durationText = (TextView) findViewById(R.id.text_time);
        speedText = (TextView) findViewById(R.id.text_speed);
        headerTitle = (TextView) findViewById(R.id.header_title);
        // The header's skip text view is reused as the delete button; its clicks reach onClick,
        // which opens the confirm dialog.
        deleteButton = (TextView) findViewById(R.id.tv_skip);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        bottomLayout= (RelativeLayout) findViewById(R.id.layout_bottom);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setText("删除");
        headerTitle.setText("历史足迹");
        deleteButton.setOnClickListener(this);
        findViewById(R.id.share).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(this);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 创建UMWeb对象
                    String Str = "http://android.myapp.com/myapp/detail.htm?apkName=com.mitaro.greenroad&ADTAG=mobile";
                    UMWeb web = new UMWeb(Str);
                    // The shared image is built from mapScreenshot at the moment of the tap, so it
                    // reflects the latest screenshot taken.
                    final UMImage image = new UMImage(MoventMapLocActivity.this, mapScreenshot);
                    image.setTitle("东湖绿道-我的足迹");
                    image.setThumb(new UMImage(MoventMapLocActivity.this, R.mipmap.share_logo));
                    web.setTitle("东湖绿道");
                    web.setDescription("东湖绿道APP主要展示东湖绿道文化，市民游客可以使用绿道APP享受服务预订、线路导览、景点推荐等旅游服务功能");
                    web.setThumb(new UMImage(MoventMapLocActivity.this, R.mipmap.share_logo));


                    View view = View.inflate(MoventMapLocActivity.this, R.layout.share_pop, null);
                    // The popup is created focusable so it takes input from the activity while it
                    // is shown.
                    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    LinearLayout weixinShareLayout = (LinearLayout) view.findViewById(R.id.dialog_weixin_share);//微信分享按钮
                    LinearLayout weixinShareCircleLayout = (LinearLayout) view.findViewById(R.id.dialog_weixin_circle_share);//微信朋友圈分享按钮
                    LinearLayout qqShareLayout = (LinearLayout) view.findViewById(R.id.dialog_qq_share);//qq分享好友按钮
                    LinearLayout qqZoneShareLayout = (LinearLayout) view.findViewById(R.id.dialog_qqZone_share);//qq分享空间按钮
                    LinearLayout sinaShareLayout = (LinearLayout) view.findViewById(R.id.dialog_sina_share);//新浪微博分享按钮
                    LinearLayout CopyShareLayout = (LinearLayout) view.findViewById(R.id.dialog_copy);//复制链接按钮

                    // Shown at the bottom of the window that holds the share icon.
                    popupWindow.showAtLocation(shareImage, Gravity.BOTTOM, 0, 0);


                    // Each platform button shares the same image with its own SHARE_MEDIA target,
                    // reports the outcome through shareListener, and then closes the popup.
                    weixinShareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(MoventMapLocActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });

                    weixinShareCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(MoventMapLocActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });

                    qqShareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the QQ friend share also attaches a line of text.
                            new ShareAction(MoventMapLocActivity.this).withMedia(image)
                                    .withText("一起来玩吧").setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });

                    qqZoneShareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(MoventMapLocActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });

                    sinaShareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(MoventMapLocActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(shareListener).share();
                            popupWindow.dismiss();
                        }
                    });

                    CopyShareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copy puts the fixed download-page link on the clipboard instead of
                            // sharing the image.
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            String url = "http://android.myapp.com/myapp/detail.htm?apkName=com.mitaro.greenroad&ADTAG=mobile";
                            cm.setText(url);
                            Toast.makeText(MoventMapLocActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                        }
                    });

                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                } catch (Exception e) {
                    // Any failure while building the popup is only printed, and no popup is shown.
                    e.printStackTrace();
                }

            }
        });
        // The time line is the start date followed by the start time, a dash and the end time,
        // each formatted by DateUtils.
        timeText.setText(DateUtils.formatDate(movementContent.startTime) + DateUtils.formatTime(movementContent.startTime) + "——" + DateUtils.formatTime(movementContent.endTime) + "");
        // The units are appended as plain text to the stored values.
        distanceText.setText(movementContent.mileage + "km");
        durationText.setText(movementContent.timeConsuming);
        speedText.setText(movementContent.average + "KM/h");
    }


    /**
     * 截取View的图像
     **/
    private Bitmap captureView(View v) {
        // A null view yields a null capture, which makes mergeBitmaps return null as well.
        if(v==null){
            return null;
        }
        Bitmap screenshot;
        // The bitmap is sized to the view's current width and height and uses RGB_565, so the
        // capture has no alpha.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // The shift cancels the view's scroll so the visible content is drawn at the bitmap's
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * 合并两张图，第二张拼接在第一张下方
     *
     * @param isHorizontal true 按较大宽度拼接，false 按较小宽度拼接
     */
    public Bitmap mergeBitmaps(Bitmap one, Bitmap two, boolean isHorizontal) {
        // Either bitmap missing or recycled gives null rather than a partial image.
        if (one == null || one.isRecycled() || two == null || two.isRecycled()) {
            return null;
        }

        Bitmap result = null;
        int width = 0;
        // Only the isHorizontal value true is passed from this class, so the wider width is the
        // one used here.
        if (isHorizontal) {
            width = one.getWidth() > two.getWidth() ? one.getWidth() : two.getWidth();
        } else {
            width = one.getWidth() < two.getWidth() ? one.getWidth() : two.getWidth();
        }


        // Since width equals one of the two widths, at most one bitmap needs scaling, and its
        // height keeps the aspect ratio. For one at 1080x1600 and two at 720x200, two becomes 1080
        // wide and 200/720*1080 = 300 high.
        if (one.getWidth() != width) {
            one = Bitmap.createScaledBitmap(one, width, (int) (one.getHeight() * 1.0F / one.getWidth() * width), false);
        } else if (two.getWidth() != width) {
            two = Bitmap.createScaledBitmap(two, width, (int) (two.getHeight() * 1.0F / two.getWidth() * width), false);
        }

        // The result is as tall as both images stacked: 1600 + 300 = 1900 in the example above.
        int height = one.getHeight() + two.getHeight();
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect rect1 = new Rect(0, 0, one.getWidth(), one.getHeight());
        Rect rect2 = new Rect(0, 0, two.getWidth(), two.getHeight());
        Rect screenRect = new Rect(0, one.getHeight(), width, height);
        // The first image is copied unscaled to the top; the second fills the band starting at the
        // first one's height.
        canvas.drawBitmap(one, rect1, rect1, null);
        canvas.drawBitmap(two, rect2, screenRect, null);

        return result;
    }

    /**
     * Both LocationSource callbacks are empty, so activating the location layer starts nothing
     * here.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is told of each activity lifecycle step so it can resume and pause its own
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy event so that the map view releases its resources. Pending
        // screenshot runnables are dropped first.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_skip:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // The cancel button only closes the dialog; the confirm button starts deleteRecord.
        new AlertDialog.Builder(this)
                .setTitle("提示")//设置对话框标题

                .setMessage("确定要删除这条记录？")//设置显示的内容

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        deleteRecord();
                    }

                }).create().show();
    }

    private void deleteRecord() {
        // The record's id is the only query parameter of the delete request.
        String url = UrlConstants.footprintDeleteUrl + "?id=" + movementContent.id;
        RequestFactory.newGet(this, url).showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // The server's message is shown whatever code comes back.
                    ToastUtil.showToast(MoventMapLocActivity.this, jsonObject.optString("message"));
                    // Only code 200 closes the screen with RESULT_OK, which tells the list to
                    // fetch again; any other code keeps this screen open.
                    if (jsonObject.optInt("code") == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the screen stays open and no result is
                    // set.
                    e.printStackTrace();
                }
            }
        });
    }
}
