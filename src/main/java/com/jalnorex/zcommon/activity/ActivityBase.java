/*
 * Base activity that registers each instance with ActivityCollector for its lifetime and locks
 * orientation from an overridable flag. It turns IntentBase intents into explicit source-to-target
 * intents before launching them, and wraps runtime permission requests. requestPermission stores
 * allow and deny runnables under a request code, and onRequestPermissionsResult later looks them
 * up by that code to run the matching one. The async task and callback hooks are empty here for
 * subclasses to override.
 */
package com.jalnorex.zcommon.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.jalnorex.zcommon.intent.IntentBase;

import java.util.HashMap;
import java.util.Map;

public class ActivityBase extends AppCompatActivity {
    /**
     * Runnables are keyed by request code and never removed. Reusing a code overwrites the earlier
     * allow runnable, while passing a null deny runnable leaves any earlier one in place.
     */
    private Map<Integer, Runnable> allowPermissionRunnables = new HashMap<>();
    private Map<Integer, Runnable> disallowPermissionRunnables = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.AddActivity(this);
        // Runs after super.onCreate, so orientation is fixed while the activity is created;
        // subclasses choose it by overriding setScreenOrientation.
        setOriention();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.RemoveActivity(this);
    }

    @Override
    public void startActivity(Intent intent) {
        //重写intent给出待启动的Activity
        if (intent instanceof IntentBase) {
            IntentBase intentBase = ((IntentBase) intent);
            // An IntentBase with no target is dropped silently instead of being launched.
            if (intentBase.getTargetActivity() == null) {
                return;
            }
            // setClass makes the intent explicit, addressed to the target activity class, with the
            // source as package context.
            intentBase.setClass(intentBase.getSourceActivity(), intentBase.getTargetActivity());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        //重写intent给出待启动的Activity
        if (intent instanceof IntentBase) {
            IntentBase intentBase = ((IntentBase) intent);
            intentBase.setClass(intentBase.getSourceActivity(), intentBase.getTargetActivity());
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void doAsyncTask(String methodName, String url, @Nullable String paramsJson) {
    }

    public void doCallBack(String resvicerName, Object[] params) {
    }

    /**
     * 6.0之后 有些权限属于危险权限 比如 拍照权限和获取存储权限 GPS定位权限 电话呼叫权限等等
     * permission 权限的名称 比如 Manifest.permission.CAMERA
     * @param allowRunnable 允许调用
     * @param disallowRunnable 禁止调用
     */
    protected void requestPermission(int RequestCode, String permission, Runnable allowRunnable,
                                     Runnable disallowRunnable) {
        if (allowRunnable == null) {
            throw new IllegalArgumentException("allowRunnable is null");
        }
        allowPermissionRunnables.put(RequestCode, allowRunnable);
        if (disallowRunnable != null) {
            disallowPermissionRunnables.put(RequestCode, disallowRunnable);
        }
        // 判断该权限是否开启
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, RequestCode);
            } else {
                allowRunnable.run();
            }
        } else {
            allowRunnable.run();
        }
    }

    /**
     * 处理权限请求的结果
     * requestPermission()
     * Callback for the result from requesting permissions.
     *
     * @param requestCode  The request code passed in {requestPermissions(android.app.Activity, String[], int)}
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission requested.
        // An empty array, as when the request is interrupted, takes the deny path.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            allowPermissionRunnables.get(requestCode).run();
        } else {
            // 禁止调用是可选的
            Runnable disallowRunnable = disallowPermissionRunnables.get(requestCode);
            if (disallowRunnable != null) {
                disallowRunnable.run();
            }
        }
    }

    private void setOriention() {
        setRequestedOrientation(setScreenOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 判断是否竖屏
     */
    public boolean setScreenOrientation() {
        // Returns true for portrait; a subclass returns false to get landscape.
        return true;
    }
}
