// Stand-in for the maker's Utils library class (not published).
package com.dalsaria.library.utils;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.LinkedList;

public final class Utils {
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static volatile int startedCount;
    private static Application app;

    private static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    public static synchronized void init(Application application) {
        if (app == application) {
            return;
        }
        app = application;
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(LIFECYCLE);
    }

    public static Application getApp() {
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (current != null) {
                    init((Application) current);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return app;
    }

    public static Uri fromFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getApp(), getApp().getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }
}
