/*
 * Static helpers that read device and package state through Android system services: network
 * connectivity, the application's display name, whether a service class is running, and stopping a
 * service by class name. Three of the four methods catch their own lookup failures and answer
 * false or null instead of throwing.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnorex.zcommon.pub.ApplicationBase;

import java.util.List;

/**
 * Device information
 *
 */
public class TDevice {

    /**
     * 判断网络是否已连接
     */
    public static boolean isNetworkConnect() {
        try {
            // Uses the application-wide context from ApplicationBase, so no caller context is
            // needed; any exception here yields false.
            ConnectivityManager manager = (ConnectivityManager) ApplicationBase.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            //如果网络可用，返回true
            if (network != null && network.isAvailable() && network.isConnected())
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The label is read through its resource id; only NameNotFoundException is caught, in
            // which case null is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; serviceName must be the full class
        // name, since it is compared with getClassName.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // The loop does not stop at a match, but the answer is the same: true if any entry
        // matched.
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    public static boolean stopRunningService(Context context, String serviceName) {
        Intent intent_service = null;
        boolean ret = false;
        try {
            // serviceName must be a fully qualified class name loadable by Class.forName; if it is
            // not, the intent stays null and false is returned without calling stopService.
            intent_service = new Intent(context, Class.forName(serviceName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent_service != null) {
            ret = context.stopService(intent_service);
        }
        return ret;
    }


}
