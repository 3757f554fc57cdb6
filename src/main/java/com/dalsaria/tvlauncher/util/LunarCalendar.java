/*
 * Converts Gregorian dates to the Chinese lunar calendar through ICU's ChineseCalendar, and
 * formats lunar month and day numbers as their Chinese names. Callers pass 1-based numbers to the
 * name lookups.
 */
package com.dalsaria.tvlauncher.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

public class LunarCalendar {
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;

        public Solar(int year, int month, int day) {
            this.solarYear = year;
            this.solarMonth = month;
            this.solarDay = day;
        }
    }

    public static class Lunar {
        public int lunarMonth;
        public int lunarDay;
        public boolean isLeap;
    }

    /**
     * Months and days are 1-based on both sides.
     */
    public static Lunar solarToLunar(Solar solar) {
        // GregorianCalendar months are 0-based, so the 1-based solar month is reduced by one.
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(solar.solarYear, solar.solarMonth - 1, solar.solarDay).getTime());
        Lunar lunar = new Lunar();
        // ChineseCalendar months are also 0-based, so one is added back.
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        // In a leap month the month number repeats the month it follows, and only this flag tells
        // the two apart.
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }

    public static String getLunarMonthName(int month) {
        // Expects a month from 1 to 12.
        return MONTH_NAMES[month - 1];
    }

    public static String getLunarDayName(int day) {
        // Days 10, 20 and 30 are handled separately, because day % 10 would be 0 and index DIGITS
        // at -1.
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        String[] tens = {"初", "十", "廿"};
        // For day 23, tens[2] gives "廿" and DIGITS[2] gives "三", so the result is "廿三". Day 5
        // gives "初五" and day 15 gives "十五". Days are expected from 1 to 30.
        return tens[day / 10] + DIGITS[day % 10 - 1];
    }
}
