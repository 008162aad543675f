/*
 * Holds relative directory names for map tile caches, files and screenshots, along with the
 * external storage root read once when the class loads. Two helpers return app-specific directory
 * paths: internal storage is used only when external storage is both not mounted and removable,
 * and in every other case the app's external directory is used.
 */
package com.jalnorex.zmap.storage;

import android.content.Context;
import android.os.Environment;

/**
 * 外存路径管理类
 */
public final class StoragePaths {
    /**
     * Assigned once in the static block when the class initializes, so later storage changes are
     * not reflected.
     */
    public static final String EXTERNAL_STORAGE_DIR;
    /**
     * Each directory constant starts with "/" so it can be appended to a base path such as
     * EXTERNAL_STORAGE_DIR + WMS_TILE_DIR. TILE_INFO_FILE_NAME has no slash and needs one added
     * when joined to a directory.
     */
    public static final String WMS_TILE_DIR = "/tile/wms";
    public static final String BAIDU_TILE_DIR = "/tile/baidu";
    public static final String GAODE_TILE_DIR = "/tile/gaode";
    public static final String TIANDITU_TILE_DIR = "/tile/tianditu";
    public static final String TIANDITU_SD_TILE_DIR = "/tile/tianditu/sd";
    public static final String FILES_DIR = "/files";
    public static final String TILE_INFO_FILE_NAME = "TILEINFO_QUIT.txt";
    public static final String SCREENSHOT_DIR = "/Screenshots";

    static {
        EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 获取文件路径
     * @param context   上下文环境
     * @return          路径
     */
    public static String getFilesDirPath(Context context) {
        /*
         * 1.Environment.getExternalStorageState() 方法返回外部存储（物理）介质的状态；
         * 2.Environment.getDataDirectory()方法用于返回Android数据目录；
         * 3.Environment.getDownloadCacheDirectory() 用于返回Android的下载/缓存内容目录；
         * 4.Environment.getExternalStorageDirectory() 用于返回外部存储上主共享/下载文件的目录；
         * 5.Environment.getExternalStoragePublicDirectory() 用于返回一个用于存放特定类型文件的目录；
         * 6.Environment.getRootDirectory() 用于返回Android 的根目录；
         * 7.Context.getFilesDir() 用于返回应用程序在内置存储上使用的文件系统目录；
         * 8.Context.getExternalFilesDir() 方法可以获取到 SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据。
         * 9.Context.getExternalCacheDir() 方法可以获取到 SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据。
         * 10.Context.getCacheDir() 用于返回Android 的内置存储上应用程序专用的缓存目录；
         */
        String path;
        // Cases: unmounted and removable gives internal storage; mounted gives external storage;
        // unmounted but not removable also gives external storage. getExternalFilesDir can return
        // null when external storage is unavailable, and the getPath call on it then throws
        // NullPointerException.
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                Environment.isExternalStorageRemovable()) {
            path = context.getFilesDir().getPath();
        } else {
            path = context.getExternalFilesDir(null).getPath();
        }
        return path;
    }

    /**
     * 获取缓存文件路径
     * @param context   上下文环境
     * @return          路径
     */
    public static String getCacheDirPath(Context context) {
        String path;
        // Same rule as getFilesDirPath, applied to the cache directories; getExternalCacheDir can
        // likewise return null.
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                Environment.isExternalStorageRemovable()) {
            path = context.getCacheDir().getPath();
        } else {
            path = context.getExternalCacheDir().getPath();
        }
        return path;
    }
}
