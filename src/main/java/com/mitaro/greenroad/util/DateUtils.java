package com.mitaro.greenroad.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The app's date and time formats, and the day arithmetic of the pedometer and the weather. */
public class DateUtils {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /** The date of a news item or an article. */
    public static final SimpleDateFormat dateFormat = DATE_FORMAT;
    /** The start of an event, with its time. */
    public static final SimpleDateFormat timeFormat = DATE_TIME_FORMAT;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static String formatDate(long time) {
        return format(time, DATE_FORMAT);
    }

    /** A date given as its milliseconds in text; other text stays as it is. */
    public static String formatDate(String time) {
        try {
            return formatDate(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String formatDateTime(long time) {
        return format(time, DATE_TIME_FORMAT);
    }

    public static String formatTime(long time) {
        return format(time, TIME_FORMAT);
    }

    public static String getCurrentDateTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    /** The date that many days from today, as year-month-day. */
    public static String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return DATE_FORMAT.format(calendar.getTime());
    }

    /** The day as a number, yyyyMMdd, which changes at midnight. */
    public static int getDayCode(Date date) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date));
    }

    /** The milliseconds since that day's midnight. */
    public static long getMillisOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60 + calendar.get(Calendar.SECOND)) * 1000
                + calendar.get(Calendar.MILLISECOND);
    }

    /** The time before which the recorded actions are old: a day ago. */
    public static long getExpireTime() {
        return System.currentTimeMillis() - DAY;
    }
}
