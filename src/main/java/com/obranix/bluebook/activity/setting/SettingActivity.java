/*
 * Settings screen. initData binds the rows and their click handlers, turns the switch on from the
 * add_case preference, shows the cache size reported by CacheManager, and shows the app's version
 * name. switchListener writes add_case back to the preferences whenever the switch changes.
 * onClick handles password change, a help page in a web screen, the app-store rating link, cache
 * clearing and sign-out, the last two behind a confirm dialog. Both the back view and the hardware
 * back key open MainActivity and finish this screen.
 */
package com.obranix.bluebook.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.SimpleWebActivity;
import com.obranix.bluebook.activity.login.ChagePwdActivity;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.present.setting.SettingPresent;
import com.obranix.bluebook.service.Db;
import com.obranix.bluebook.view.ShSwitchView;

import java.io.File;

/**
 * 系统设置界面
 */
public class SettingActivity extends XActivity<SettingPresent> implements View.OnClickListener{

    LinearLayout back;
    LinearLayout modifyPassword;
    LinearLayout useHelp;
    LinearLayout markGrade;
    TextView clearCacheText;
    LinearLayout clearCache;
    TextView currentVersionText;
    LinearLayout currentVersion;
    LinearLayout exitLogin;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    ShSwitchView chooseSwitch;

    /**
     * add_case as read at startup; switch changes are written straight to the preferences, not to
     * this field.
     */
    private boolean isAddcase;
    /**
     * The "user" preferences file, the same one the sign-out handler clears and other screens read
     * user_id from.
     */
    private SharedPreferences sp;

    @Override
    public void initData(Bundle bundle) {
        modifyPassword = (LinearLayout) findViewById(R.id.modify_Password);
        useHelp = (LinearLayout) findViewById(R.id.use_Help);
        markGrade = (LinearLayout) findViewById(R.id.mark_Grade);
        clearCacheText = (TextView) findViewById(R.id.clear_Cache_Text);
        clearCache = (LinearLayout) findViewById(R.id.clear_Cache);
        currentVersionText = (TextView) findViewById(R.id.current_Version_Text);
        currentVersion = (LinearLayout) findViewById(R.id.current_Version);
        exitLogin = (LinearLayout) findViewById(R.id.exit_Login);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        chooseSwitch = (ShSwitchView) findViewById(R.id.choose_switch);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        modifyPassword.setOnClickListener(this);
        useHelp.setOnClickListener(this);
        markGrade.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        exitLogin.setOnClickListener(this);

        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        isAddcase = sp.getBoolean("add_case", false);
        // Only the true case is applied, so the switch keeps its layout default when the
        // preference is false or missing.
        if (isAddcase) {
            chooseSwitch.setOn(true);
        }

        title.setText("设置");
        /**
         * 计算缓存
         */
        File filesDir = context.getFilesDir();
        Log.i(">>>>>", "filesDir>>" + context.getCacheDir().getAbsolutePath());
        new DataCleanManager();
        double folder = 0.00;
        try {
            double fd = folder + DataCleanManager.getFolderSize(filesDir);
            fd = fd + DataCleanManager.getFolderSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.mmuki.novelmanager/cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The size label comes from CacheManager.getCacheSize, and the same call refreshes it
        // after clearing.
        clearCacheText.setText(CacheManager.getInstance().getCacheSize());

        /**
         * 添加案例提示
         */
        switchListener();

        /**
         * 获取版本号
         */
        PackageManager packageManager = context.getPackageManager();
        // Starting from an empty string means a NameNotFoundException leaves only the "当前版本为"
        // prefix; a null versionName would be appended as the text "null".
        String versionName = "";
        try {
            versionName+=packageManager.getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersionText.setText("当前版本为"+versionName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    /**
     * 开关监听
     */
    public void switchListener() {
        // Writes the loaded value straight back, which also stores false when the key was missing,
        // before attaching the listener.
        sp.edit().putBoolean("add_case", isAddcase).commit();
        chooseSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Reads the switch's own state rather than the isOn argument; commit writes
                // synchronously, so the value is saved before the call returns.
                if (chooseSwitch.isOn()) {
                    sp.edit().putBoolean("add_case", true).commit();
                } else {
                    sp.edit().putBoolean("add_case", false).commit();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The back view opens MainActivity before finishing, so leaving settings always
                // returns to the main screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.modify_Password:
                startActivity(new Intent(this, ChagePwdActivity.class));
                break;
            /**
             * 帮助说明
             */
            case R.id.use_Help:
                // The help address is passed through Api.server and sent to SimpleWebActivity
                // under the key "url", with the page title under "title".
                Intent intent = new Intent(this, SimpleWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助说明");
                bundle.putString("url", Api.server("http://help.example/novel/index.php/config/html/HELP"));
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            /**
             * 应用市场
             */
            case R.id.mark_Grade:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goMarket);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            /**
             * 清理缓存数据
             */
            case R.id.clear_Cache:
                new AlertDialog.Builder(this)
                        .setMessage("清除缓存?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears every Db record, then the cache, then reads the size
                                // again so the label shows the result.
                                Db.getInstance(SettingActivity.this).deleteAll();
                                CacheManager.getInstance().clearCache(false, true);
                                clearCacheText.setText(CacheManager.getInstance().getCacheSize());
                                Toast.makeText(SettingActivity.this.context, "清除成功", Toast.LENGTH_SHORT).show();
                            }
                        }).create().show();
                break;

            /**
             * 退出登录
             */
            case R.id.exit_Login:
                new AlertDialog.Builder(this)
                        .setMessage("退出登录?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each user field is blanked with its own synchronous commit and
                                // login_state set to false; an emptied user_id is what other
                                // screens then read as signed out. Only this screen is finished.
                                SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                                sp.edit().putString("phone", "").commit();
                                sp.edit().putString("pwd", "").commit();
                                sp.edit().putString("avatar", "").commit();
                                sp.edit().putString("nickName", "").commit();
                                sp.edit().putString("birth", "").commit();
                                sp.edit().putBoolean("login_state", false).commit();
                                sp.edit().putString("user_id","").commit();
                                finish();
                            }
                        }).create().show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back view by opening MainActivity and finishing, and
        // the key event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
