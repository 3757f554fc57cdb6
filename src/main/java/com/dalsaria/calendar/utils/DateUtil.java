/*
 * Static date and time formatters. Each call builds a new SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.dalsaria.calendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static volatile Date time;

    public static void setTime(Date date) {
        time = date;
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    public static String formatYearMonthDay(Date date) {
        // Locale.US keeps the output as eight ASCII digits, year then month then day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /**
     * "HH:mm", or "hh:mm AM" when not use24Hour.
     */
    public static String formatTime(long millis, boolean use24Hour) {
        String pattern = use24Hour ? "HH:mm" : "hh:mm a";
        // Locale.ENGLISH keeps the marker as AM or PM whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }
}
