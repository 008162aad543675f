/*
 * Offers an app update described by a VersionBean, then downloads the APK and hands it to the
 * system installer. checkUpdate shows a version dialog whose callback calls downloadApk.
 * downloadApk posts a notification and starts FileDownloader, whose listener updates that same
 * notification and, on completion, calls installApk. installApk starts the installer only after
 * hasSameSignature confirms the archive has this app's package name and signing certificates.
 * checkUpdate sets apkPath and apkFileName, so it must run before any download.
 */
package com.mitaro.greenroad.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.listener.OnProgressListener;

import java.io.File;
import java.util.Arrays;

public class AppUpdater {
    private Context context;
    private ProgressBar progressBar;
    private TextView progressText;

    // 定义通知栏展示所用的字段
    private NotificationManager notificationManager = null;
    private String apkPath;
    private String apkFileName;

    // 为Notification设置事件
    private NotificationCompat.Builder notificationBuilder;


    public AppUpdater(Context context) {
        this.context = context;

        notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder is reused for every notify call, so a title or text set earlier stays until
        // it is overwritten.
        notificationBuilder = new NotificationCompat.Builder(this.context);


        // 对Notification进行初始化

        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));


    }

    public void checkUpdate(VersionBean versionBean) {
        apkPath = versionBean.getApkpath();
        // The file name has no extension; for version 2.3 it becomes GreenRoad2.3, and installApk
        // later appends this same name to the storage path.
        apkFileName = "GreenRoad" + versionBean.getVersion();
        String versionInfo = versionBean.getUpdatetime()+
                "\n" + "发现新版本：" + versionBean.getVersion() + ",请前往更新";
        new DialogUtils().showVersionDialog(context, "东湖绿道APP", versionInfo
                , versionBean.getVersiontype() == 0, new OnProgressListener() {
                    @Override
                    public void onProgressChanged(int percent) {
                        // Only a reported value of exactly 1 starts the download; every other
                        // value is ignored.
                        if (percent == 1) {
                            downloadApk();
                        }
                    }

                    @Override
                    public void setProgressViews(ProgressBar pb, TextView tv) {
                        // Views are kept only when a progress bar is supplied, so a null call
                        // leaves the earlier ones in place.
                        if (pb != null) {
                            progressBar = pb;
                            progressText = tv;
                        }
                    }
                });

    }

    private void downloadApk() {
        notificationBuilder.setContentTitle((CharSequence) "东湖绿道有最新版本")
                .setTicker("东湖绿道有最新版本")
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // The progress, error and cancel calls below share id 0, so they all act on this one
        // notification.
        notificationManager.notify(0, notificationBuilder.build());

        //先判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileDownloader.getInstance().download(apkPath, FileUtil2.getStoragePath(), apkFileName,
                    new FileDownloader.DownloadListener2() {
                        @Override
                        public void onComplete(File file) {
                            notificationManager.cancel(0);
                            // The path is built by plain concatenation, so it reaches the
                            // downloaded file only when getStoragePath ends with a separator.
                            installApk(FileUtil2.getStoragePath() + apkFileName);
                        }

                        @Override
                        public void onProgress(int percent) {
                            // Each progress callback re-posts notification 0; at 45 percent it
                            // shows title 正在更新中 with text 45%.
                            updateNotification("正在更新中", percent + "%");
                        }

                        @Override
                        public void onError(Exception e) {
                            updateNotification("东湖绿道", "下载失败。");
                        }
                    });

        } else {
            Toast.makeText(context, "未检测到SD卡,下载失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void updateNotification(String title, String newText) {
        notificationBuilder.setContentTitle((CharSequence) title);
        notificationBuilder.setContentText((CharSequence) newText);
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void installApk(String filePath) {
        File apkFile = new File(filePath);
        // A missing file ends here silently. A file that fails the signature check is reported in
        // the notification and never installed.
        if (apkFile.exists()) {
            if (!hasSameSignature(apkFile)) {
                updateNotification("东湖绿道", "下载失败。");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在24以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数二 清单文件中provider节点里面的authorities ; 参数三 共享的文件，即apk包的file类
                Uri uriForFile = FileProvider.getUriForFile(context, "com.mitaro.greenroad.fileProvider", apkFile);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        }
    }

    private boolean hasSameSignature(File apkFile) {
        PackageManager pm = context.getPackageManager();
        // Reads the package name and signatures from the downloaded archive without installing it;
        // an archive that cannot be parsed yields null and is rejected.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two Signature arrays element by element, so the package
            // name must match and the count and order of certificates must match too.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
