/*
 * Looks up one manifest meta-data entry for this application's own package and returns it as text,
 * turning every failure into null.
 */
package com.dalsaria.launcher.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalsaria.ZMApplication;

/**
 * Reads the application's manifest meta-data.
 */
public class ConfigUtil {

    private ConfigUtil() {
    }

    /**
     * @return the meta-data value as text, or null when it is absent or cannot be read
     */
    public static String getValue(String key) {
        // Any exception, including a package lookup failure, is swallowed, so callers cannot tell
        // an error from an entry that is simply absent.
        try {
            ApplicationInfo info = ZMApplication.instance.getPackageManager()
                    .getApplicationInfo(ZMApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Manifest values can come back as numbers or booleans rather than strings;
            // String.valueOf turns an integer 10 into "10".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
