package com.obranix.bluebook.activity.setting;

import java.io.File;
import java.text.DecimalFormat;

/** Sizes of cache folders. */
public class DataCleanManager {

    /** Bytes in the file, or in all files under the folder; 0 when it does not exist. */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** e.g. 0 gives "0.00B", 1536 gives "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(size) + units[unit];
    }
}
