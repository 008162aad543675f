package com.obranix.bluebook.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
    /** The present time in the pattern, e.g. "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String getCurrentTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
