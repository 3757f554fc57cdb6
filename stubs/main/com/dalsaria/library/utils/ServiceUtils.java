// Stand-in for the maker's ServiceUtils library class (not published).
package com.dalsaria.library.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
