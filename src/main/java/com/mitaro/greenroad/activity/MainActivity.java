/*
 * Hosts the app's main screen: a RadioGroup of tabs sits over the container frame_main, and one
 * tab's fragment is visible at a time. initViews measures the status bar, attaches the keyboard
 * height adjuster, selects the home tab, shows its fragment and asks for coarse location. Tab
 * clicks arrive through onClick. Home, ring and profile switch fragments directly. Discover and
 * chuchu first request location and audio permissions, and act in the annotated result callbacks
 * keyed by request codes 101 and 102. Fragments are created lazily and cached in the fragments
 * map, which showFragment walks to hide every tab but the chosen one.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.fragment.FindFragment;
import com.mitaro.greenroad.fragment.HomeFragment;
import com.mitaro.greenroad.fragment.PersonalCenterFragment;
import com.mitaro.greenroad.fragment.WebViewChuChuFragment;
import com.mitaro.greenroad.util.DoubleTapExit;
import com.mitaro.greenroad.util.KeyboardHeightAdjuster;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 主界面
 *
 */
public class MainActivity extends BaseActivity {


    @BindView(R.id.layout_tab)
    RadioGroup mTabLayout;
    /**
     * Stays -1 when the reflective lookup in loadStatusBarHeight fails, and that -1 is then what
     * initViews passes to KeyboardHeightAdjuster.
     */
    private int statusBarHeight = -1; //状态栏高度

    // 缓存Fragment
    public Map<String, Fragment> fragments = new HashMap<>();
    //Double Back Press Exit
    private DoubleTapExit exitHelper = new DoubleTapExit(this);

    @Override
    protected String getPageName() {
        return "首页";
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initViews() {
        // Must run before the adjuster is attached on the next line, because statusBarHeight is
        // passed by value at that moment.
        loadStatusBarHeight(); //1.获取系统状态栏高度
        KeyboardHeightAdjuster.attach(findViewById(android.R.id.content),statusBarHeight); //2.高度适配器适配防止软键盘挤占（错乱）视图布局
        // Checking the radio button from code does not fire the @OnClick handler, so the home
        // fragment is shown explicitly on the next line.
        mTabLayout.check(R.id.button_homepage);
        showFragment("homepage");

        // Asks for coarse location once at launch under request code 111, apart from the 101 and
        // 102 requests made by the tab buttons.
        com.yanzhenjie.permission.AndPermission.with(this).requestCode(111).permission(new String[] {"android.permission.ACCESS_COARSE_LOCATION"}).send();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * Left empty and does not call super, so this overload adds nothing to either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }

    // 获取状态栏高度
    private void loadStatusBarHeight() {
        try {
            // Reads the platform's internal dimen resource id for status_bar_height by reflection,
            // then converts that id to a pixel size through the app's resources. Any failure along
            // the way lands in the catch and leaves statusBarHeight at -1.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public RadioGroup getTabLayout() {
        return mTabLayout;
    }

    public RelativeLayout getRootLayout() {
        // Looks the view up on every call. The cast throws ClassCastException if the view with id
        // activity_main is not a RelativeLayout.
        return ((RelativeLayout) findViewById(R.id.activity_main));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Terminates the whole process after the activity's normal teardown, so any other
        // activities and background work of the app end with it.
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        //双击返回退出程序
        if(exitHelper.checkDoublePress()){
            // The default back handling, which closes the activity, runs only when
            // checkDoublePress returns true. Any other press is consumed here.
            super.onBackPressed();
        }
    }

    /**
     * @param closePage
     * 关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(BridgeWrappers.ClosePageEvent closePage) {
        // Delivered on the main thread, so finish is called on the UI thread.
        finish();
    }

    @OnClick({R.id.button_homepage, R.id.button_discover, R.id.button_profile, R.id.button_ring, R.id.button_chuchu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_homepage:
                showFragment("homepage");
                mTabLayout.check(R.id.button_homepage);
                break;
            case R.id.button_discover:
                // Discover does not switch fragments here. If both permissions are granted, the
                // request-101 callback opens AMapMainActivity; if they are denied, a toast is
                // shown.
                com.yanzhenjie.permission.AndPermission.with(hostActivity).requestCode(101).permission(new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.RECORD_AUDIO"})
                    .send();
                break;
            case R.id.button_chuchu:
                // Chuchu shows its fragment and checks its tab only from the request-102 granted
                // callback.
                com.yanzhenjie.permission.AndPermission.with(hostActivity).requestCode(102).permission(new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.RECORD_AUDIO"})
                    .send();

                break;
            case R.id.button_ring:
                showFragment("ring");
                mTabLayout.check(R.id.button_ring);
                break;
            case R.id.button_profile:
                showFragment("profile");
                mTabLayout.check(R.id.button_profile);
                break;
        }
    }

    /**
     * @param fragmentTag
     * 展示frgment
     */
    public void showFragment(String fragmentTag) {
        // Example: the first call with "profile" finds no cache entry, creates
        // PersonalCenterFragment, caches it and adds it to frame_main. A later call with "profile"
        // skips creation and only runs the show/hide loop.
        Fragment fragment = fragments.get(fragmentTag);
        if (fragment == null) {
            if (fragmentTag.equals("homepage")) {
                fragment = new HomeFragment();
            } else if (fragmentTag.equals("profile")) {
                fragment = new PersonalCenterFragment();
            } else if (fragmentTag.equals("discover")) {
                // discover 没有对应的 Fragment
            }else if (fragmentTag.equals("ring")) {
                fragment = new FindFragment();
            }else if(fragmentTag.equals("chuchu")){
                fragment = new WebViewChuChuFragment();
            }
            fragments.put(fragmentTag, fragment);
            // A new fragment is added once, when it first enters the cache. Later visits only show
            // or hide it.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_main, fragment).commit();
        }
        // Every cached entry is visited. The entry under fragmentTag is shown and all the
        // others are hidden, so exactly one tab shows.
        Set<String> keys = fragments.keySet();
        for (String key : keys) {
            if (fragmentTag.equals(key)) {
                // Each show or hide is its own transaction, and commit is asynchronous, so the
                // switch takes effect when the fragment manager runs its pending transactions.
                getSupportFragmentManager().beginTransaction().show(fragments.get(key)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(key)).commit();
            }
        }
    }

    /**
     * Runs when request 102 is granted. It shows the chuchu fragment and then checks its tab, the
     * same order the direct tab cases in onClick use.
     */
    @PermissionYes(102)
    private void getXiaoAiYes() {
        showFragment("chuchu");
        mTabLayout.check(R.id.button_chuchu);
    }

    /**
     * Runs when request 102 is denied, and leaves the current tab and fragment unchanged.
     */
    @PermissionNo(102)
    private void getXiaoAiNo() {
        Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show();
    }

    @PermissionYes(101)
    private void getMapLocationYes() {
        // Request 101 granted: starts the map screen through the base class's openActivity instead
        // of swapping a fragment.
        openActivity(AMapMainActivity.class);
    }

    @PermissionNo(101)
    private void getMapLocationNo() {
        Toast.makeText(this, "获取定位权限失败", Toast.LENGTH_SHORT).show();
    }
}
