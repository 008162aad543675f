package com.mitaro.greenroad.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mitaro.greenroad.util.GreenRoadUtils;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's screens: it shows {@link #getLayoutId()}, binds the views, then runs
 * {@link #initViews()}, {@link #initData()} and {@link #initListeners()}; it registers the screen on the event
 * bus unless {@link #isEventBusEnabled()} says no, and tints the status bar unless
 * {@link #isStatusBarEnabled()} says no (such a screen draws under it and pads its top bar with
 * {@link #getTopbarHight(View)}).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity hostActivity;
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /** The screen's name for the analytics tracker. */
    protected abstract String getPageName();

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;
        if (isStatusBarEnabled()) {
            TypedArray colors = obtainStyledAttributes(new int[] {android.support.v7.appcompat.R.attr.colorPrimaryDark});
            getWindow().setStatusBarColor(colors.getColor(0, 0xFF000000));
            colors.recycle();
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /** The answer to a permission request goes to the screen's PermissionYes and PermissionNo methods. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Every registered screen subscribes at least this, so that a screen with none of its own may register. */
    @Subscribe
    public void onBaseEvent(BaseActivity screen) {
    }

    /** Pads the top bar by the status bar's height, for a screen that draws under the status bar; that height. */
    protected int getTopbarHight(View topBar) {
        int height = GreenRoadUtils.getStatusBarHeight(this);
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + height, topBar.getPaddingRight(), topBar.getPaddingBottom());
        return height;
    }

    protected void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showToastText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        showToastText(text);
    }

    protected void openActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    protected void openActivityWithBundle(Bundle bundle, Class<?> target) {
        startActivity(new Intent(this, target).putExtras(bundle));
    }

    protected void openActivityForResult(int requestCode, Class<?> target) {
        startActivityForResult(new Intent(this, target), requestCode);
    }

    protected void openActivityForResultWithBundle(int requestCode, Bundle bundle, Class<?> target) {
        startActivityForResult(new Intent(this, target).putExtras(bundle), requestCode);
    }
}
