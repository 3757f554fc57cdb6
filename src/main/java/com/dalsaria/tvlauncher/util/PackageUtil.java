/*
 * Launches an installed app through its package's launch intent and passes "type" and "params" as
 * extras. If the package has no launch intent, it shows a short toast instead. launch sends a
 * MessageIndex's class name as the "type" extra, not as the target component. launchWithParams
 * falls back to VIDEO_PACKAGE when no package is named.
 */
package com.dalsaria.tvlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import com.dalsaria.tvlauncher.bean.MessageIndex;

import java.util.List;

public class PackageUtil {
    /**
     * Opens the video items of the top screen when no package is named.
     */
    private static final String VIDEO_PACKAGE = "com.tv.kuaisou";

    public static void launch(Context context, MessageIndex index) {
        // No params are sent, so the "params" extra is null.
        start(context, index.packname, index.classname, null);
    }

    public static void launchWithParams(Context context, String type, String params, String packageName) {
        start(context, packageName != null ? packageName : VIDEO_PACKAGE, type, params);
    }

    public static List<ResolveInfo> queryIntentActivities(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    private static void start(Context context, String packageName, String type, String params) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The intent is null when the package is missing or has no launchable activity.
        if (intent == null) {
            Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("type", type);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }
}
