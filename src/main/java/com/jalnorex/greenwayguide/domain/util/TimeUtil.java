/*
 * Formats a count of minutes as separate hour and minute strings in Chinese units.
 */
package com.jalnorex.greenwayguide.domain.util;

/**
 * 类型名称： TimeUtil
 */
public class TimeUtil {

    private static final int PER_HOUR = 60;//每小时60分钟

    public static String getHour(int minutes) {

        String result = "";//返回结果
        // Whole hours by integer division: 150 gives 2 and "2小时", while anything under 60 gives an
        // empty string.
        int hour = minutes/PER_HOUR;//得到小时数
        switch (hour) {
            case 0:
                break;
            default:
                result = hour + "小时";
                break;
        }
        return result;

    }

    public static String getMinute(int minutes) {
        String result = "";//返回结果
        // The remainder after whole hours: 150 gives "30分钟", 120 gives "", and only an input of
        // exactly 0 gives "0小时".
        int minute = minutes % PER_HOUR;//得到分钟数
        switch (minute) {
            case 0:
                if (minutes == 0) {
                    result = minutes + "小时";
                }
                break;
            default:
                result = minute + "分钟";
                break;
        }
        return result;
    }
}
