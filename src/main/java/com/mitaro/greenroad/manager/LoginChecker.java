/*
 * Guards features behind login and a completed profile, using flags and strings kept in
 * PreferenceHelper storage. Every checkLogin overload funnels into the three-argument form. That
 * form opens LoginActivity when the login flag is unset and, if asked, opens ModifyInfoActivity
 * when realName, cardNo or nickName is empty. checkLoginWithDialog runs the same profile test but
 * asks through an AlertDialog first. clearSession resets the account and visitor keys so the next
 * check sees a logged-out state.
 */
package com.mitaro.greenroad.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.ModifyInfoActivity;
import com.mitaro.greenroad.util.LogUtils2;
import com.mitaro.greenroad.util.PreferenceHelper;

public class LoginChecker {
    private static LoginChecker instance;

    public static LoginChecker getInstance() {
        if (instance == null) {
            synchronized (LoginChecker.class) {
                instance = new LoginChecker();
            }
        }
        return instance;
    }

    /**
     * Reads the session token under the key token_, the same key that clearSession resets.
     */
    public String getToken() {
        return PreferenceHelper.getInstance().getString("token_");
    }

    public String getMobile() {
        return PreferenceHelper.getInstance().getString("mobile");
    }

    /**
     * True when a non-empty cardNo is stored; TextUtils.isEmpty treats null and empty as absent
     * alike.
     */
    public boolean hasCardNo(){
        return !TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"));
    }

    /**
     * No source and no profile check, so this returns true exactly when the login flag is set.
     */
    public boolean checkLogin(Context context) {
        return checkLogin(context, null, false);
    }

    public boolean checkLogin(Context context, boolean checkCode) {
        return checkLogin(context, null, checkCode);
    }

    public boolean checkLogin(Context context, String sourceLogin) {
        return checkLogin(context, sourceLogin, false);
    }

    /**
     * Returns true only if the login flag is set and, when checkCode is true, the profile fields
     * are filled. Otherwise it starts an activity and returns false.
     */
    public boolean checkLogin(Context context, String sourceLogin, boolean checkCode) {
        boolean isSuccess = false;
        if (!PreferenceHelper.getInstance().getBoolean("login")) {
            // 跳转登录页
            Intent intent = new Intent(context, LoginActivity.class);
            // Only a sourceLogin of two or more characters is forwarded. A one-character value
            // such as "3" is dropped here, though the profile branch below treats it as an index.
            if (!TextUtils.isEmpty(sourceLogin) && sourceLogin.length() >= 2) {
                intent.putExtra("ConstantLogin_", sourceLogin);
            }
            context.startActivity(intent);
        } else {

            if (checkCode) {
                if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"))
                        ||TextUtils.isEmpty(PreferenceHelper.getInstance().getString("realName"))
                        ||TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"))
                        ||TextUtils.isEmpty(PreferenceHelper.getInstance().getString("nickName"))) {
                    Intent intent = new Intent(context, ModifyInfoActivity.class);
                    intent.putExtra("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
                    intent.putExtra("openid", PreferenceHelper.getInstance().getString("openId"));

                    // sourceLogin maps to one of two extras. "home" (length 4) goes out as
                    // sourceLogin, while "3" (length 1) is parsed and sent as int index 3. A
                    // single non-digit character makes Integer.parseInt throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(sourceLogin)) {
                        if (sourceLogin.length() > 1) {
                            intent.putExtra("sourceLogin", sourceLogin);
                        } else {
                            intent.putExtra("index", Integer.parseInt(sourceLogin));
                        }
                    }
                    LogUtils2.logInfo("------"+PreferenceHelper.getInstance().getString("visitorId"));
                    context.startActivity(intent);
                    // With no sourceLogin, context must be an AppCompatActivity. It is finished after
                    // ModifyInfoActivity starts.
                    if (sourceLogin == null)
                        ((AppCompatActivity) context).finish();
                } else {
                    isSuccess = true;
                }
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * State of the latest checkLoginWithDialog call: 0 when not logged in or waiting on the
     * dialog, 1 after the positive button is pressed, 2 when the profile is complete.
     */
    private int authState;
    /**
     * Intent held for the dialog's positive button. The listener reads this field at click time,
     * so it starts whatever the most recent call stored.
     */
    private Intent pendingIntent;
    /**
     * Returns without waiting for the dialog, so the result is true only in the complete-profile
     * case. A later press of the positive button sets authState to 1 but cannot change the value
     * already returned.
     */
    public boolean checkLoginWithDialog(final Context context, String sourceLogin){
        authState = 0;
        if (!PreferenceHelper.getInstance().getBoolean("login")) {
            // 跳转登录页
            Intent intent = new Intent(context, LoginActivity.class);
            if (!TextUtils.isEmpty(sourceLogin) && sourceLogin.length() >= 2) {
                intent.putExtra("ConstantLogin_", sourceLogin);
            }
            context.startActivity(intent);
            authState = 0;
        } else {
            if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("realName"))
                    ||TextUtils.isEmpty(PreferenceHelper.getInstance().getString("cardNo"))
                    ||TextUtils.isEmpty(PreferenceHelper.getInstance().getString("nickName"))) {
                pendingIntent = new Intent(context, ModifyInfoActivity.class);
                pendingIntent.putExtra("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
                pendingIntent.putExtra("openid", PreferenceHelper.getInstance().getString("openId"));

                if (!TextUtils.isEmpty(sourceLogin)) {
                    if (sourceLogin.length() > 1) {
                        pendingIntent.putExtra("sourceLogin", sourceLogin);
                    } else {
                        pendingIntent.putExtra("index", Integer.parseInt(sourceLogin));
                    }
                }
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("请先认证个人信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // As in checkLogin, a null sourceLogin finishes the caller, so
                                // context must then be an AppCompatActivity; sourceLogin must be
                                // effectively final to be captured here.
                                context.startActivity(pendingIntent);
                                if (sourceLogin == null)
                                    ((AppCompatActivity) context).finish();
                                authState = 1;
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                LogUtils2.logInfo("------"+PreferenceHelper.getInstance().getString("visitorId"));
            } else {
                authState = 2;
            }

        }
        return authState == 2;
    }

    /**
     * Clears the account and visitor strings and resets the login and admin flags. Afterwards
     * checkLogin opens LoginActivity and getToken returns an empty string.
     */
    public void clearSession() {
        //账号
        PreferenceHelper.getInstance().putString("openId","");
        PreferenceHelper.getInstance().putString("realName","");
        PreferenceHelper.getInstance().putString("nickName","");
        PreferenceHelper.getInstance().putString("sex","");
        PreferenceHelper.getInstance().putString("cardNo","");
        PreferenceHelper.getInstance().putBoolean("login", false);

        //游客信息
        PreferenceHelper.getInstance().putString("visitorId","");
        PreferenceHelper.getInstance().putString("token_","");
        //判断是否是管理员
        PreferenceHelper.getInstance().putBoolean("admin", false);
    }
}
