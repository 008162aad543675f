/*
 * Checks Android runtime permissions for an ActivityBase and, when one is missing, asks for it
 * with request code 2001, so the user's answer arrives later in the activity's permission callback
 * rather than in the return value.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalnorex.zcommon.activity.ActivityBase;

public class PermissionUtil {

    /**
     * 检查权限是否已授权,遇到第一个未授权的权限时通过requestPermissions申请该权限.
     * requestCode为2001,在权限回调方法中requestCode相同时就是当前回调
     * @param permissions 权限
     * @return 全部已授权时返回true
     */

    public static boolean checkSelfPermission(ActivityBase context, String permissions[])
    {
        boolean bFlag = false;

        // Stops at the first ungranted permission, so later ones are checked only on a later call;
        // an empty array falls through and returns true.
        for(String permission: permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(context, new String[]{permission},
                        2001);
                return bFlag;
            }

        }
        bFlag = true;
        return bFlag;
    }

    //未授权时连同录音权限一起申请
    public static boolean checkSelfPermission(ActivityBase context, String permission)
    {
        boolean b = false;


            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                // Audio recording is requested together with the given permission even when only
                // the given one is missing.
                ActivityCompat.requestPermissions(context, new String[]{permission,Manifest.permission.RECORD_AUDIO},
                        2001);

                return b;
            }
            else
            {
                b = true;
                return b;
            }
    }
}
