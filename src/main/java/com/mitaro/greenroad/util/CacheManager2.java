/*
 * Manages Glide's image caches and reports the size of the app's cache folder. getInstance hands
 * out one lazily created instance. Clearing goes through Glide for the disk and memory caches, and
 * clearAllCache adds a recursive delete of the image_manager_disk_cache folder under the external
 * cache directory. The size is found by adding up file lengths under FileUtil2.getCachePath() and
 * formatting the byte total as megabytes with two decimals.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 对缓存进行管理
 */

public class CacheManager2 {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static CacheManager2 instance;

    public static CacheManager2 getInstance(){

        if(instance == null){
            instance = new CacheManager2();
        }

        return instance;
    }

    //清理内部存储空间
    public void clearGlideCache(final Context context) {

        // Any exception thrown while reaching Glide is printed and swallowed, so callers get no
        // failure signal.
        try{

            // On the main thread only the first call runs, on a new background thread. From any
            // other thread the disk cache is cleared inline, then the memory cache on the main thread.
            if(Looper.myLooper() == Looper.getMainLooper()){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearMemory();
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //清理内存缓存
    public void clearGlideMemoryCache(Context context) {

        try {
            // Glide's memory cache is cleared only from the main thread; calls from other threads
            // do nothing.
            if(Looper.myLooper() == Looper.getMainLooper()){
                Glide.get(context).clearMemory();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //清理内外部缓存
    public void clearAllCache(Context context){
        // On the main thread the first call only starts the background disk clear, so it is the
        // next call that empties the memory cache there.
        clearGlideCache(context);
        clearGlideMemoryCache(context);

        // Removes the folder's contents and then the folder itself once it is empty; this folder
        // is looked up under the external cache directory, not the internal one.
        deleteFiles(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    /**
     * 获取内部存储空间大小
     * @return
     */
    public String getCacheSize(Context context){

        // Stays empty if the size lookup throws, so callers receive "" rather than a size string.
        String size = "";

        try {

            // Only the folder from FileUtil2.getCachePath() is measured; the Context argument is
            // not read.
            long cacheSize = getFolderSize(new File(FileUtil2.getCachePath()));

            size = formatSizeMb(cacheSize);

        }catch (Exception e){
            e.printStackTrace();
        }

        return size;

    }

    /**
     * 获取指定文件夹内所有文件大小的和
     * @param file file
     * @return size
     * @throws Exception
     */
    private long getFolderSize(File file) throws Exception {

        long size = 0;

        try {

            // For a path that is not a readable directory, listFiles returns null and the loop
            // throws; the catch then keeps whatever was summed so far, which is 0 bytes for that
            // folder.
            File[] fileList = file.listFiles();
            for (File fileSingle : fileList) {
                if (fileSingle.isDirectory()) {
                    size = size + getFolderSize(fileSingle);
                } else {
                    size = size + fileSingle.length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 单位转换 kb--M---G
     *
     * @param size
     * @return
     */
    private static String formatFileSize(double size){

        String fileSizeString = "";

        // Picks the largest unit whose value is at least 1, dividing by 1024 at each step: 1536
        // bytes gives 1.5 and becomes "1.50KB", while 500 bytes prints the raw double as
        // "500.0Byte".
        if ((size / 1024f) < 1) {
            fileSizeString = size + "Byte";
        } else if (((size / 1024f) >= 1) && ((size / 1024f / 1024f) < 1)) {
            double kbsize = size / 1024f;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kbsize));
            fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else if (((size / 1024f / 1024f) >= 1) && ((size / 1024f / 1024f
                / 1024f) < 1)) {
            double msize = size / 1024f / 1024f;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(msize));
            fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else if (((size / 1024f / 1024f / 1024f) >= 1)
                && ((size / 1024f / 1024f / 1024f / 1024f) < 1)) {
            double gsize = size
                    / 1024f / 1024f / 1024f;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gsize));
            fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            double tsize = size / 1024f / 1024f / 1024f / 1024f;
            BigDecimal bigDecimal = new BigDecimal(tsize);
            fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }

        return fileSizeString;

    }

    /**
     * 格式化单位,保留两位小数,此处对M进行格式化
     *
     * @param size
     * @return
     */
    private static String formatSizeMb(double size) {
        // Always reports megabytes, whatever the size: 1572864 bytes is exactly 1.5 and prints
        // "1.50MB", and an empty folder prints "0.00MB".
        String sizeStr = Double.toString(size / 1024f /1024f);
        BigDecimal bigDecimal = new BigDecimal(sizeStr);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }

    /**
     * 循环删除文件
     * @param path 路径
     * @param deleteThisPath 是否删除该路径本身（子文件总是递归删除）
     */
    private void deleteFiles(String path, boolean deleteThisPath){
        // Null or empty paths are skipped; an exception during the walk is printed and ends
        // deletion at that level.
        if(!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // Children are removed depth first, each with deleteThisPath true, so a
                // directory's contents are gone before the check below tries to delete the
                // directory itself.
                if (file.isDirectory()) {// 如果下面还有文件
                    File[] files = file.listFiles();
                    for (File f : files) {
                        deleteFiles(f.getAbsolutePath(), true);
                    }
                }
                // A directory is deleted only once its listing is empty, so a child that failed to
                // delete keeps all its parent folders in place.
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
