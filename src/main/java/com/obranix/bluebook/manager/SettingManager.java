/*
 * Every getter and setter goes straight to the preferences store, with defaults supplied at read
 * time, so this object caches nothing. Reading positions are stored under one key per book,
 * progress_ plus the book id, as text of the form "chapter,page". clearReadProgress removes only
 * keys with that prefix.
 */
package com.obranix.bluebook.manager;

import com.obranix.bluebook.utils.ScreenUtils;
import com.obranix.bluebook.utils.SharedPreferencesUtil;

/**
 * The reader's settings: theme, font size, brightness and its auto switch, volume-key paging, and each book's
 * reading position {chapter, page}.
 */
public class SettingManager {
    private static final SettingManager instance = new SettingManager();
    private static final String PROGRESS = "progress_";

    public static SettingManager getInstance() {
        return instance;
    }

    private SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance();
    }

    public int getReadTheme() {
        return prefs().getInt("readTheme", 0);
    }

    public void saveReadTheme(int theme) {
        prefs().putInt("readTheme", theme);
    }

    /** In pixels; 16dp until one is saved. */
    public int getReadFontSize() {
        return prefs().getInt("readFontSize", ScreenUtils.dpToPxInt(16));
    }

    public void saveFontSize(int px) {
        prefs().putInt("readFontSize", px);
    }

    public int getReadBrightness() {
        // Defaults to 50 when never saved; no range is enforced here.
        return prefs().getInt("readLightness", 50);
    }

    public void saveReadBrightness(int brightness) {
        prefs().putInt("readLightness", brightness);
    }

    public boolean isAutoBrightness() {
        return prefs().getBoolean("autoBrightness", false);
    }

    public void saveAutoBrightness(boolean enable) {
        prefs().putBoolean("autoBrightness", enable);
    }

    public boolean isVolumeFlipEnable() {
        return prefs().getBoolean("volumeFlip", true);
    }

    public void saveVolumeFlipEnable(boolean enable) {
        prefs().putBoolean("volumeFlip", enable);
    }

    public void saveReadProgress(String bookId, int chapter, int page) {
        // For example, chapter 12, page 3 of book abc is stored under progress_abc as "12,3".
        prefs().putString(PROGRESS + bookId, chapter + "," + page);
    }

    /** {chapter, page}, or null when the book was never read. */
    public int[] getReadProgress(String bookId) {
        String value = prefs().getString(PROGRESS + bookId, null);
        if (value == null) {
            return null;
        }
        // Expects the "chapter,page" form written above. A value with no comma or with non-numbers
        // throws rather than returning null.
        String[] parts = value.split(",");
        return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    void clearReadProgress() {
        // Reads the file named bluebook_settings directly, because getAll is needed to list its
        // keys.
        android.content.SharedPreferences file = com.jalnorex.zcommon.pub.ApplicationBase.getContext()
                .getSharedPreferences("bluebook_settings", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = file.edit();
        // Removes every key with the progress prefix in one edit; apply writes the change
        // asynchronously.
        for (String key : file.getAll().keySet()) {
            if (key.startsWith(PROGRESS)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
