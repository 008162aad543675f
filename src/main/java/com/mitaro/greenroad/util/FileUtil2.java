package com.mitaro.greenroad.util;

import com.mitaro.greenroad.app.App;

import java.io.File;

/** The app's folders, each given with a trailing separator: its storage, its cache and its downloads. */
public class FileUtil2 {

    /** Where the app keeps its files: downloads, the copied assets. */
    public static String getStoragePath() {
        File dir = App.getInstance().getExternalFilesDir(null);
        return (dir != null ? dir : App.getInstance().getFilesDir()).getAbsolutePath() + File.separator;
    }

    public static String getCachePath() {
        return App.getInstance().getCacheDir().getAbsolutePath() + File.separator;
    }

    /** The folder that a download goes to. */
    public static String getPath() {
        return getStoragePath() + "download" + File.separator;
    }
}
