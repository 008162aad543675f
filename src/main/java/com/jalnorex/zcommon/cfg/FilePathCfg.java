/*
 * Gathers storage path constants and helpers that pick app file, cache and save-root directories
 * by external-storage state. It also clears a server's map tile cache along with its TILEINFO_QUIT
 * file. deleteCacheDir builds both paths from the files directory and the server id and opens a
 * horizontal progress dialog. A background thread then counts the files and deletes them.
 * getFileCount and deleteFile share static counters, so counting must finish before deletion,
 * which divides by the total to get the percentage.
 */
package com.jalnorex.zcommon.cfg;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.jalnorex.zcommon.widget.DialogUtil;

import java.io.File;

public final class FilePathCfg
{
    /**
     * Read once, when the class loads.
     */
    public static final String PHONE_SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
    
    public static final String INIT_CFG = "assets/cfg/init_cfg.xml";
    
    public static final String MENU_CFG = "assets/cfg/menu_cfg.xml";
    
    public static final String SERVICE_CFG = "assets/cfg/service_cfg.xml";
    
    public static final String WMS_SERVER_CFG = "assets/cfg/wms_server_cfg";
    
    public static final String INFO_IMAGE_PATH = "/photo";
    
    public static final String CFG_FILE_PATH = "/files";  // 配置文件存放的相对路径
    
    public static final String TILE_PATH_CFG_WMS = "/tile/wms";  // 缓存目录
    
    public static final String TILEINFO_QUIT = "TILEINFO_QUIT.txt";
   
    /**
     * Static, so shared by every deleteCacheDir run, and reset to 0 at the end of each run.
     */
    private static int m_iTotalFiles;
    
    private static int m_iDeleteFiles;
    
    /**
     * 获取internal/external文件目录
     * @param context
     * @return
     */
    public static String getDiskFilesDir(Context context)
    {
        String cachePath;
        
        // Uses the external files directory when storage is mounted or not removable, otherwise
        // the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable())
        {
            cachePath = context.getExternalFilesDir(null).getPath();
        }
        else
        {
            cachePath = context.getFilesDir().getPath();
        }
        
        return cachePath;
    }
    
    public static String getDiskCacheDir(Context context)
    {
        String cachePath;
        
        // Same storage test as getDiskFilesDir, applied to the cache directories.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable())
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }
        
        return cachePath;
    }
    
    /**
     * 获取存储卡路径
     * @return
     */
    public static String getSaveRootPath()
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // 有存储卡时
            return PHONE_SDCARD_PATH;
        }
        else
        {
            // 无存储卡时，使用内存
            return Environment.getDataDirectory().getPath();
        }
    }
    
    /**
     * 删除地图瓦片缓存目录和TILEINFO_QUIT文件，并显示删除进度
     */
    public static void deleteCacheDir(Context context, String sServerID)
    {
        StringBuffer fileName = new StringBuffer();
        // Example: files directory /x and server id s1 give /x/s1/tile/wms.
        fileName.append(FilePathCfg.getDiskFilesDir(context)).append(File.separator).append(sServerID).append(FilePathCfg.TILE_PATH_CFG_WMS);
        final File cacheDir = new File(fileName.toString());
        
        StringBuffer quitName = new StringBuffer();
        // Example: files directory /x and server id s1 give /x/s1/files/TILEINFO_QUIT.txt.
        quitName.append(FilePathCfg.getDiskFilesDir(context)).append(File.separator).append(sServerID).append(FilePathCfg.CFG_FILE_PATH).append(File.separator).append(FilePathCfg.TILEINFO_QUIT);
        final File quitFile = new File(quitName.toString());
        
        DialogUtil.createHorizontalProgressDialog((Activity)context, 100, 0, "正在更新地图");
        
        // The files are deleted off the UI thread, so the dialog shows its progress meanwhile.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                getFileCount(cacheDir);
                getFileCount(quitFile);
                // With nothing to delete, no file reaches the close call in deleteFile, so the
                // dialog is closed here.
                if (m_iTotalFiles == 0)
                {
                    DialogUtil.cancelHorizontalProgressDialog();
                }
                deleteFile(cacheDir);
                deleteFile(quitFile);
                
                m_iDeleteFiles = 0;
                m_iTotalFiles = 0;
            }
        }).start();
    }
    
    /**
     * Counts regular files recursively. Directories are not counted, and a missing path adds
     * nothing.
     */
    private static void getFileCount(File file)
    {
        if (file.exists())
        {
            if (file.isFile())
            {
                m_iTotalFiles++;
            }
            else
            {
                for (File f: file.listFiles())
                {
                    getFileCount(f);
                }
            }
        }
    }
    
    public static void deleteFile(File file)
    {
        if (file.exists())
        {
            if (file.isFile())
            {
                file.delete();
                m_iDeleteFiles++;
                
                // Percent done: for example, 3 of 12 files gives 3*100/12 = 25.
                DialogUtil.setHorizontalProgress(100, (m_iDeleteFiles * 100 / m_iTotalFiles));
                
                // The dialog closes once the last counted file is deleted.
                if (m_iDeleteFiles == m_iTotalFiles)
                {
                    DialogUtil.cancelHorizontalProgressDialog();
                }
                
                return;
            }
            
            // Directories are emptied recursively but are not deleted themselves.
            for (File f: file.listFiles())
            {
                deleteFile(f);
            }
        }
    }
}
