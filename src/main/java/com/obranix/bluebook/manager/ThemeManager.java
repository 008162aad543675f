/*
 * Maps a theme index to a background color and lists the themes for a picker; the index of each
 * color is its theme number.
 */
package com.obranix.bluebook.manager;

import android.view.View;

import com.obranix.bluebook.bean.support.ReadTheme;

import java.util.ArrayList;
import java.util.List;

/** The reading themes: five day backgrounds and, last, night. */
public class ThemeManager {
    public static final int NIGHT = 5;
    private static final int[] BACKGROUNDS = {0xFFF5F1E8, 0xFFE8F1E0, 0xFFF3E1C8, 0xFFDCE8F2, 0xFFF2DCE4, 0xFF1B1B1B};

    public static int getThemeColor(int theme) {
        // An index outside 0..5 falls back to the first day color: -1 or 6 both give the color at
        // index 0.
        return BACKGROUNDS[theme < 0 || theme >= BACKGROUNDS.length ? 0 : theme];
    }

    public static void setReaderTheme(int theme, View view) {
        view.setBackgroundColor(getThemeColor(theme));
    }

    /**
     * Builds one entry per color, with theme set to that color's index; curTheme is not read here.
     */
    public static List<ReadTheme> getReaderThemeData(int curTheme) {
        List<ReadTheme> themes = new ArrayList<ReadTheme>();
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            ReadTheme theme = new ReadTheme();
            theme.theme = i;
            themes.add(theme);
        }
        return themes;
    }
}
