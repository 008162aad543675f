/*
 * Hosts the user's order lists in one frame, switching between native order fragments and web
 * order pages picked from a top dropdown menu. initViews reads the starting type from the
 * launching intent and binds the menu. initListeners builds the first page from the index
 * initViews stored, so it relies on that value already being set. Each later menu pick goes
 * through selectPage to showFragment, which tracks the visible page in currentFragment. Native
 * fragments are created once and hidden between switches, while each web page is a new fragment
 * that is removed when left; file-chooser results are passed to upload callbacks held in static
 * fields of UrlConstants.
 */
package com.mitaro.greenroad.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.fragment.BatteryCarOrderFragment;
import com.mitaro.greenroad.fragment.BicycleOrderFragment;
import com.mitaro.greenroad.fragment.ParkingLotOrderFragment;
import com.mitaro.greenroad.fragment.RepastOrderFragment;
import com.mitaro.greenroad.fragment.WebViewFragment;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.TopMenuView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownListView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownMenuItem;
import com.mitaro.greenroad.x5webview.X5WebView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    /**
     * Page now shown in the frame. showFragment compares against it to decide whether to hide,
     * remove or add, and it stays null until the first page is built.
     */
    private Fragment currentFragment;
    @BindView(R.id.top_menu)
    TopMenuView vTopMenu;
    @BindView(R.id.dropdownLabel)
    DropdownListView vDropdownLabel;
    @BindView(R.id.mask)
    View vMask;
    /**
     * Menu index of the chosen order type, one of the TYPE_ constants. initListeners reads it once
     * to pick the first page, and the select listener keeps it up to date afterwards.
     */
    private int selectedIndex;

    /**
     * The native order fragments are built lazily and then reused, so each one keeps its state
     * while it is hidden behind another page.
     */
    private BicycleOrderFragment bicycleFragment;//自行车订单
    private BatteryCarOrderFragment batteryCarFragment;//电瓶车订单
    private ParkingLotOrderFragment parkingLotFragment;//停车费
    private RepastOrderFragment repastFragment;//餐饮

    /**
     * These codes serve as dropdown item indexes and as the switch cases in initListeners and
     * selectPage. The items the menu offers use codes 0 to 6.
     */
    public static final int TYPE_BICYCLE = 0;//自行车
    public static final int TYPE_BATTERY_CAR = 1;//电瓶车
    public static final int TYPE_PARKING = 2;//停车费
    public static final int TYPE_MALL_ORDER = 3;//商城单
    public static final int TYPE_GROUP_ORDER = 4;//团购单
    public static final int TYPE_REFUND = 5;//退款/售后
    public static final int TYPE_REVIEW = 6;//订单评价
    public static final int TYPE_DINING = 7;//餐饮

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViews() {
        // Falls back to the bicycle list when the caller passes no index.
        selectedIndex = getIntent().getIntExtra("selectIndex", TYPE_BICYCLE);
        List<DropdownMenuItem> items = new ArrayList<>();
        DropdownMenuItem item1 = new DropdownMenuItem("自行车", TYPE_BICYCLE, "自行车");
        DropdownMenuItem item2 = new DropdownMenuItem("电瓶车", TYPE_BATTERY_CAR, "电瓶车");
        DropdownMenuItem item3 = new DropdownMenuItem("停车费", TYPE_PARKING, "停车费");
        DropdownMenuItem item4 = new DropdownMenuItem("商城单", TYPE_MALL_ORDER, "商城单");
        DropdownMenuItem item5 = new DropdownMenuItem("团购单", TYPE_GROUP_ORDER, "团购单");
        DropdownMenuItem item6 = new DropdownMenuItem("退款/售后", TYPE_REFUND, "退款/售后");
        DropdownMenuItem item7 = new DropdownMenuItem("订单评价", TYPE_REVIEW, "订单评价");
        new DropdownMenuItem("餐饮", TYPE_DINING, "餐饮");

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);

        vTopMenu.bindMenu(items, vDropdownLabel, vMask, selectedIndex);
        vTopMenu.setSelected(new TopMenuView.SelectListener() {
            @Override
            public void onSelect(DropdownMenuItem item) {
                // The index is stored before switching, so selectedIndex always names the page
                // just requested.
                selectedIndex = item.index;
                selectPage(item.index);
            }
        });
        vTopMenu.setOnBack(new TopMenuView.BackListener() {
            @Override
            public void onBack() {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Builds only the first page. Native types create their fragment and reach showFragment
        // below. Web types hand off to showWebFragment and return early.
        switch (selectedIndex) {
            case TYPE_BICYCLE:
                bicycleFragment = new BicycleOrderFragment();
                currentFragment = bicycleFragment;
                break;
            case TYPE_BATTERY_CAR:
                batteryCarFragment = new BatteryCarOrderFragment();
                currentFragment = batteryCarFragment;
                break;
            case TYPE_PARKING:
                parkingLotFragment = new ParkingLotOrderFragment();
                currentFragment = parkingLotFragment;
                break;
            case TYPE_MALL_ORDER:
            case TYPE_GROUP_ORDER:
            case TYPE_REFUND:
            case TYPE_REVIEW:
                showWebFragment(selectedIndex);
                return;
        }
        // On this first call currentFragment is the target itself, so showFragment takes its
        // not-yet-added branch and simply adds the page.
        showFragment(currentFragment);
    }

    /**
     * Builds a fresh WebViewFragment for one of the four web order types. Each URL is the food wap
     * base plus a query naming the page, no_header=1 and the stored mobile number, and
     * notShowTitle hides the fragment's own title. The method always returns false, and any
     * exception thrown while building or showing the page is only printed.
     */
    private boolean showWebFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("notShowTitle", true);
        try {
            switch (position) {
                case TYPE_MALL_ORDER://商城单
                    // Example: the mall list URL is base +
                    // ?ctl=uc_order&no_header=1&mobile=<stored mobile>. The group-buy list uses
                    // the same ctl with tuan=1 added.
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?ctl=uc_order" + "&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    bundle.putString("queryTitle", "商城单");
                    break;
                case TYPE_GROUP_ORDER://团购单
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?ctl=uc_order&tuan=1" + "&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    bundle.putString("queryTitle", "团购单");
                    break;
                case TYPE_REFUND://退款/售后
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?ctl=uc_order&act=refund_list" + "&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    bundle.putString("queryTitle", "退款/售后");
                    break;
                case TYPE_REVIEW://订单评价
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?ctl=uc_review" + "&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    bundle.putString("queryTitle", "订单评价");
                    break;
            }
            // A new fragment is made on every call, so each return to a web page starts from a
            // fresh fragment rather than a cached one.
            WebViewFragment repastFragment = new WebViewFragment();
            repastFragment.setArguments(bundle);
            // currentFragment is null only before the first page exists. Setting it here makes
            // showFragment add this page directly instead of hiding a null one.
            if (currentFragment == null) {
                currentFragment = repastFragment;
            }
            showFragment(repastFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Native types reuse their cached fragment and create it only on the first pick. Web types
     * always go through showWebFragment. Any other index does nothing.
     */
    private void selectPage(int position) {
        switch (position) {
            case TYPE_BICYCLE:
                if (bicycleFragment == null) {
                    bicycleFragment = new BicycleOrderFragment();
                }
                showFragment(bicycleFragment);
                break;
            case TYPE_BATTERY_CAR:
                if (batteryCarFragment == null) {
                    batteryCarFragment = new BatteryCarOrderFragment();
                }
                showFragment(batteryCarFragment);
                break;
            case TYPE_PARKING://停车费
                if (parkingLotFragment == null) {
                    parkingLotFragment = new ParkingLotOrderFragment();
                }
                showFragment(parkingLotFragment);
                break;
            case TYPE_MALL_ORDER://商城单
                showWebFragment(TYPE_MALL_ORDER);
                break;
            case TYPE_GROUP_ORDER://团购单
                showWebFragment(TYPE_GROUP_ORDER);
                break;
            case TYPE_REFUND://退款/售后
                showWebFragment(TYPE_REFUND);
                break;
            case TYPE_REVIEW://订单评价
                showWebFragment(TYPE_REVIEW);
                break;
        }
    }

    /**
     * Switches the frame to targetFragment in one transaction. The old page is removed if it is a
     * web page and hidden otherwise. The target is then added under its class name on its first
     * show, or simply shown again.
     */
    private void showFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Web pages are removed rather than hidden because showWebFragment builds a new one on
            // every visit, so a hidden one would never be shown again.
            if (currentFragment instanceof WebViewFragment) {
                ft.remove(currentFragment);
            } else {
                ft.hide(currentFragment);
            }
            if (!targetFragment.isAdded()) {
                ft.add(R.id.frameLayout, targetFragment, targetFragment.getClass().getName()).commit();
            } else {
                ft.show(targetFragment).commit();
            }
            // Set once the commit is queued, so the next call compares against this page.
            currentFragment = targetFragment;
        } else if (!targetFragment.isAdded()) {//首次显示时当前Fragment还未添加
            // Unlike the add in the branch above, this one passes no tag.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, currentFragment).commit();
        }

    }

    private void goBack() {
        X5WebView mWebView = null;
        if (mWebView == null) {
            finish();
        } else {
            if (mWebView.copyBackForwardList().getCurrentIndex() > 1) {
                mWebView.goBackOrForward(-1);
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to goBack instead of super.onKeyDown. All other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监听按键
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    boolean hasResumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped, so only returns to this screen restart the analytics stay
        // timer.
        if (hasResumed) {
            AnalyticsTracker.resetStayTimer();
        }
        hasResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause records an analytics event for the host activity.
        AnalyticsTracker.recordEvent(hostActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated MyOrderActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the file-chooser result. It is dropped when no upload callback is
        // waiting, and the multi-file callback is served before the single-Uri one.
        if (requestCode == 1) {
            if (UrlConstants.uploadCallback == null && UrlConstants.uploadCallbacks == null) {
                return;
            }
            // A cancelled pick or a missing intent gives null. In that case the single callback
            // receives the camera image URI instead.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (UrlConstants.uploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (UrlConstants.uploadCallback != null) {
                Log.e("Dev.Wen", "onActivityResult: " + result);
                if (result == null) {
                    UrlConstants.uploadCallback.onReceiveValue(UrlConstants.cameraImageUri);
                    // Each callback is cleared after one delivery, so a later result cannot reach
                    // it.
                    UrlConstants.uploadCallback = null;
                    Log.e("Dev.Wen", "onActivityResult: " + UrlConstants.cameraImageUri);
                } else {
                    UrlConstants.uploadCallback.onReceiveValue(result);
                    UrlConstants.uploadCallback = null;
                }
            }
        }
    }

    // 将文件选择结果交给网页的多文件上传回调
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Repeats the caller's checks so the method also holds when it is called on its own.
        if (requestCode != 1 || UrlConstants.uploadCallbacks == null)
            return;
        Uri[] results = null;
        // Any result other than RESULT_OK leaves results null, and the callback then receives
        // null.
        if (resultCode == RESULT_OK) {
            // An OK result with no intent is treated as a camera capture, so the prepared camera
            // URI is used.
            if (intent == null) {
                results = new Uri[]{UrlConstants.cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // One slot per clip item, filled with that item's URI in order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces any ClipData results. Three clip items
                // plus a data string give a one-element array. With neither, the camera's image
                // is taken.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                else if (clipData == null)
                    results = new Uri[]{UrlConstants.cameraImageUri};
            }
        }
        // Both branches clear the static callback after one delivery, so it is never called twice.
        if (results != null) {
            UrlConstants.uploadCallbacks.onReceiveValue(results);
            UrlConstants.uploadCallbacks = null;
        } else {
            UrlConstants.uploadCallbacks.onReceiveValue(null);
            UrlConstants.uploadCallbacks = null;
        }
    }
}
