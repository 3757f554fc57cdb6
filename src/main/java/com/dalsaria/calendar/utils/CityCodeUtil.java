/*
 * Maps a fixed set of city names to weather codes held in a static HashMap that is filled once,
 * when the class loads.
 */
package com.dalsaria.calendar.utils;

import java.util.HashMap;
import java.util.Map;

public class CityCodeUtil {
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        CODES.put("北京", "101010100");
        CODES.put("上海", "101020100");
        CODES.put("天津", "101030100");
        CODES.put("重庆", "101040100");
        CODES.put("哈尔滨", "101050101");
        CODES.put("沈阳", "101070101");
        CODES.put("西安", "101110101");
        CODES.put("济南", "101120101");
        CODES.put("郑州", "101180101");
        CODES.put("南京", "101190101");
        CODES.put("武汉", "101200101");
        CODES.put("杭州", "101210101");
        CODES.put("福州", "101230101");
        CODES.put("长沙", "101250101");
        CODES.put("成都", "101270101");
        CODES.put("广州", "101280101");
        CODES.put("深圳", "101280601");
        CODES.put("昆明", "101290101");
    }

    public static String getCityCode(String cityName) {
        if (cityName == null) {
            return null;
        }
        // Trims the name, then strips one trailing 市 or 省, so " 北京市 " becomes 北京 and finds its
        // code. An unknown name returns null, as does null input.
        return CODES.get(cityName.trim().replaceAll("[市省]$", ""));
    }
}
