/* Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission), whose served version lacks this API: only what the
 * app calls. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Asks for permissions on behalf of an activity or fragment and calls its method marked @PermissionYes or
 * @PermissionNo with the request code: at once when all are already granted, otherwise when the target hands
 * the system's answer to onRequestPermissionsResult.
 */
public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new TargetRequest(activity, activity);
    }

    public static Request with(Fragment fragment) {
        return new TargetRequest(fragment, fragment.getActivity());
    }

    public static Request with(Context context) {
        return new TargetRequest(context, context);
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback(target, requestCode, granted ? PermissionYes.class : PermissionNo.class);
    }

    private static void callback(Object target, int requestCode, Class<? extends Annotation> kind) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation mark = method.getAnnotation(kind);
                int code = mark instanceof PermissionYes ? ((PermissionYes) mark).value()
                        : mark instanceof PermissionNo ? ((PermissionNo) mark).value() : -1;
                if (mark != null && code == requestCode) {
                    try {
                        method.setAccessible(true);
                        if (method.getParameterTypes().length == 0) {
                            method.invoke(target);
                        } else {
                            // A marked method that takes a list always gets an empty one in this
                            // stub, while AndPermission passes it the permissions that were
                            // granted or denied.
                            method.invoke(target, new java.util.ArrayList<String>());
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static class TargetRequest implements Request {
        private final Object target;
        private final Context context;
        private int requestCode;
        private String[] permissions = new String[0];

        TargetRequest(Object target, Context context) {
            this.target = target;
            this.context = context;
        }

        @Override
        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        @Override
        public void send() {
            if (hasPermission(context, permissions)) {
                callback(target, requestCode, PermissionYes.class);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(permissions, requestCode);
            } else if (target instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
            }
        }
    }
}
