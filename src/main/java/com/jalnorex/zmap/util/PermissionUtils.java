/*
 * Checks location permissions through checkCallingOrSelfPermission. The two public checks differ
 * only in whether one or both of the fine and coarse permissions must be granted.
 */
package com.jalnorex.zmap.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 定位权限检查
 */
public final class PermissionUtils {

	/**
	 * 精确或粗略定位权限之一已授予
	 */
	public static boolean hasLocationPermission(Context context) {
		return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
				|| granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * 取最后已知位置所需的两项定位权限都已授予
	 */
	public static boolean hasRequiredPermissions(Context context) {
		// Stricter than hasLocationPermission: a grant of coarse location alone returns false
		// here.
		return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
				&& granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	private static boolean granted(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
