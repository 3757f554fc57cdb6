// Stand-in for the maker's ActivityUtils library class (not published).
package com.dalsaria.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        synchronized (Utils.ACTIVITIES) {
            Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        List<Activity> activities;
        synchronized (Utils.ACTIVITIES) {
            activities = new ArrayList<>(Utils.ACTIVITIES);
        }
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
