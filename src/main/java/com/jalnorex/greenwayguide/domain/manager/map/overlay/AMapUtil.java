package com.jalnorex.greenwayguide.domain.manager.map.overlay;

/** Times and lengths of routes in words: 1小时5分钟, 850米, 3.2公里. */
public class AMapUtil {

    /** A time in seconds. */
    public static String getFriendlyTime(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        return Math.max(1, seconds / 60) + "分钟";
    }

    /** A length in metres. */
    public static String getFriendlyLength(int metres) {
        if (metres >= 1000) {
            return String.format(java.util.Locale.ROOT, "%.1f公里", metres / 1000f);
        }
        return metres + "米";
    }
}
