/*
 * Startup screen: it starts push registration and the location and step services, fetches today's
 * weather for display and, after a 1000 ms delay, opens MainActivity or GuidesActivity and
 * finishes. Navigation is triggered from the weather request's onStart callback, so it does not
 * wait for the weather answer; the response only fills the two weather views if they are still
 * bound. Meanwhile initData stores the version, device id, screen size and status bar height into
 * PreferenceHelper on an io thread. Helpers also write CountModel records to a file on external
 * storage and upload it with a PUT request.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.android.pushservice.PushManager;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.WeatherTodayBean;
import com.mitaro.greenroad.http.FormRequestBuilder;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.model.CountModel;
import com.mitaro.greenroad.model.UploadFile;
import com.mitaro.greenroad.pedometer.step.service.StepService;
import com.mitaro.greenroad.service.LocationService;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.define.ConstDef;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_weather)
    ImageView vIvWeather;
    @BindView(R.id.tv_weather)
    TextView vTvWeather;


    private Intent locationIntent;

    /**
     * The splash screen draws its own transparent status bar instead, see setTransparentStatusBar.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window background is cleared and the status bar made transparent before
        // super.onCreate() runs.
        getWindow().setBackgroundDrawable(null);
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initViews() {

        // Push registration starts first, with the key that GreenRoadUtils looks up under the name
        // from UrlConstants.
        PushManager.startWork(getApplicationContext(), 0,
                GreenRoadUtils.getMetaDataString(getApplicationContext(), UrlConstants.getApiKeyName()));

        // The weather request schedules navigation when it starts; the page change waits 1000 ms.
        // The services below are therefore started before this page finishes.
        loadWeather();
        //启动定位服务
        locationIntent = new Intent(this, LocationService.class);
        startService(locationIntent);
        //启动计步服务
        startService(new Intent(this, StepService.class));

        // The compress directory of the Tiny image library is emptied at every start.
        com.zxy.tiny.Tiny.getInstance().clearCompressDirectory();
    }

    @Override
    protected void initData() {
        // The values are gathered on an io thread via subscribeOn, and the single empty item is
        // delivered on the main thread to onStartupComplete.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //执行数据初始化工作
                //获得的手机正在使用的app的版本号
                PreferenceHelper.getInstance().put("version_", GreenRoadUtils.getVersionName(SplashActivity.this));
                //获得设备的唯一标识
                PreferenceHelper.getInstance().put("imei_", GreenRoadUtils.getDeviceId());
                //获得设备的屏幕宽度和高度
                DisplayMetrics metrics = new DisplayMetrics();
                // getMetrics fills the passed object with the display size in pixels, which is
                // stored under the keys screen_width and screen_hight.
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                PreferenceHelper.getInstance().put("screen_width", metrics.widthPixels);
                PreferenceHelper.getInstance().put("screen_hight", metrics.heightPixels);

                PreferenceHelper.getInstance().put("bar_height", GreenRoadUtils.getStatusBarHeight(SplashActivity.this));

                // One empty string is emitted only to signal that the writes above have finished.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        onStartupComplete(result);
                    }

                    public void onStartupComplete(String result) {
                    }
                });
    }


    @Override
    protected void initListeners() {

    }

    /**
     * 做一段延时用于进行显示启动图片
     */
    private void delayNavigate() {
        // The wait comes from navigateToNextPage, which runs its work 1000 ms later.
        navigateToNextPage();
    }

    private String getActionFilePath() {
        // The file sits at the root of external storage, e.g. /sdcard/actionCollect.txt when that
        // is the storage path.
        return Environment.getExternalStorageDirectory().toString() + "/actionCollect.txt";
    }

    private void loadWeather() {

        // The connect timeout is set to 2000 ms before the request runs.
        GetRequestBuilder builder = (GetRequestBuilder) RequestFactory.newGet(this, UrlConstants.weatherNowUrl)
                .setConnectTimeout(2000);
        builder.execute(WeatherTodayBean.class, new ResponseListener<WeatherTodayBean>() {
            @Override
            public void onResponse(Response<WeatherTodayBean> response) {
                // The null check skips the update once unbind() has set the views to null; the
                // icon and text are filled only for code 0.
                if (response.get().getCode() == 0 && vTvWeather != null) {
                    GlideImageHelper.loadImage(SplashActivity.this, response.get().getData().getWeatherUrl(), vIvWeather);
                    // The text is the description, a space, then the temperature with ℃, e.g.
                    // "Sunny 25℃".
                    vTvWeather.setText(response.get().getData().getText() + " " + response.get().getData().getTemperature() + "℃");
                }
            }

            // Navigation is scheduled as soon as the request starts, not when it ends, so a slow
            // or failed weather call never holds up the splash screen.
            @Override
            public void onStart(int what) {
                super.onStart(what);
                delayNavigate();
            }
        });
    }

    /**
     * 把要上传的数据写到sd卡缓存文件中
     */
    private File writeActionFile(List<CountModel> models) {

        // Nothing is written and null is returned when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在

            try {
                File outFile = new File(getActionFilePath());  //导入到的本地路径以及文件名
                // Any old file is deleted first, so the append-mode writer below starts from an
                // empty file; each record becomes one line ended by CRLF.
                if (outFile.exists()) {
                    outFile.delete();
                }
                FileWriter fileWriter = new FileWriter(getActionFilePath(), true);

                for (CountModel ac : models) {
                    fileWriter.write(ac.getActionCollect());
                    fileWriter.write("\r\n");
                }

                fileWriter.close();
                // A fresh File for the same path is returned; on any exception the stack trace is
                // printed and the method falls through to return null.
                return new File(getActionFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    private void uploadActionFile(File actionFile) {

        List<UploadFile> fileList = new ArrayList<>();  //上传文件集合

        // The file is sent under the form field name "file".
        UploadFile uf = new UploadFile("file", actionFile);
        fileList.add(uf);

        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newPut(hostActivity, UrlConstants.uploadActionUrl, null)
                .setFiles(fileList);

        builder.send(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {

                try {
                    JSONObject jsonObj = new JSONObject(response.get().toString());

                    // Only a response code of 100 deletes local CountModel rows older than
                    // DateUtils.getExpireTime(); a body that is not JSON or has no code lands in
                    // the catch and deletes nothing.
                    if (jsonObj.getInt("code") == 100) {
                        new com.activeandroid.query.Delete().from(CountModel.class).where("time < ?", Long.valueOf(DateUtils.getExpireTime())).execute();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart(int what) {
                super.onStart(what);

                // As with the weather request, navigation is scheduled when the upload starts.
                navigateToNextPage();
            }
        });
    }

    /**
     * 跳转到下一个页面
     */
    private void navigateToNextPage() {
        // new Handler() binds to the looper of the thread that calls this method, and the runnable
        // runs there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper preferences = PreferenceHelper.getInstance();

                // A stored visitorId is copied with its token into the static ConstDef fields
                // before the next screen opens; with an empty or missing id the statics keep their
                // values.
                if (!TextUtils.isEmpty(preferences.getString("visitorId"))) {
                    ConstDef.visitorId = preferences.getString("visitorId");
                    ConstDef.visitorToken = preferences.getString("token_");
                }
                // first_start true opens MainActivity; false opens GuidesActivity.
                if (preferences.getBoolean("first_start")) {
                    openActivity(MainActivity.class);
                } else {
                    openActivity(GuidesActivity.class);
                }
                // finish() takes the splash screen off the back stack, so Back does not return to
                // it.
                finish();
            }
        }, 1000);
    }

    private void setTransparentStatusBar() {
        // On API 21 and up the layout extends under a status bar colored 0, which is fully
        // transparent; older versions fall back to the translucent status flag OR-ed into the
        // existing flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }
}
