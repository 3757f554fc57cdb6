// Stand-in for the maker's AppUtils library class (not published).
package com.dalsaria.library.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppForeground() {
        return Utils.startedCount > 0;
    }

    public static int getInstallState() {
        int flags = Utils.getApp().getApplicationInfo().flags;
        if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return 2;
        }
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0;
    }

    public static boolean launchAppDetailsSettings() {
        Application app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        app.startActivity(intent);
        return true;
    }

    public static boolean isAppInstalled(String pkg) {
        return applicationInfo(pkg) != null;
    }

    public static List<AppItem> getInstalledApps() {
        PackageManager pm = Utils.getApp().getPackageManager();
        List<AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(info.packageName) == null
                    && pm.getLeanbackLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            apps.add(new AppItem(info.packageName, String.valueOf(info.loadLabel(pm)), (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
        }
        return apps;
    }

    public static List<AppItem> getAppsByType(String type) {
        List<AppItem> apps;
        try {
            apps = getInstalledApps();
        } catch (RuntimeException e) {
            return null;
        }
        if ("THIRD_APP".equals(type)) {
            List<AppItem> thirdApps = new ArrayList<>();
            for (AppItem app : apps) {
                if (!app.isSystem()) {
                    thirdApps.add(app);
                }
            }
            return thirdApps;
        }
        return apps;
    }

    public static String getAppName(String pkg) {
        ApplicationInfo info = applicationInfo(pkg);
        return info == null ? pkg : String.valueOf(info.loadLabel(Utils.getApp().getPackageManager()));
    }

    public static boolean isSystemApp(String pkg) {
        ApplicationInfo info = applicationInfo(pkg);
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static ApplicationInfo applicationInfo(String pkg) {
        try {
            return Utils.getApp().getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class AppItem {
        private final String packageName;
        private final String name;
        private final boolean system;

        AppItem(String packageName, String name, boolean system) {
            this.packageName = packageName;
            this.name = name;
            this.system = system;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public boolean isSystem() {
            return system;
        }
    }
}
