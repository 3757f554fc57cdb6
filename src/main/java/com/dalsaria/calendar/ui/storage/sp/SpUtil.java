package com.dalsaria.calendar.ui.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.library.utils.Utils;

public class SpUtil {

    public enum SpType {
        DATA
    }

    private static SharedPreferences prefs(SpType type) {
        // The file name comes from the enum name in lower case, so DATA maps to the file
        // calendar_data.
        return Utils.getApp().getSharedPreferences("calendar_" + type.name().toLowerCase(), Context.MODE_PRIVATE);
    }

    public static String getString(SpType type, String key, String def) {
        return prefs(type).getString(key, def);
    }

    public static void putString(SpType type, String key, String value) {
        // apply updates memory immediately and writes to disk in the background.
        prefs(type).edit().putString(key, value).apply();
    }
}
