/*
 * Two maintenance helpers. One asks the media scanner to refresh a path. The other kills
 * background processes and reports how much available memory that freed.
 */
package com.dalsaria.launcher.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.dalsaria.ZMApplication;

import java.io.File;
import java.util.List;

public class CacheCleaner {

    /**
     * 让媒体库重新扫描该路径，已删除的文件从媒体库中移除
     */
    public static void clean(File file) {
        MediaScannerConnection.scanFile(ZMApplication.instance, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 结束后台进程（本应用除外）
     *
     * @return 释放的内存字节数
     */
    public static long cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = availableMemory(am);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Importance values grow as processes matter less, so anything at or below
                // IMPORTANCE_VISIBLE, which covers foreground and visible processes, is kept.
                // Processes without a package list are skipped.
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    if (!pkg.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
        // Available memory can also fall between the two readings, so the gain is clamped: 800 MB
        // before and 750 MB after returns 0.
        return Math.max(0, availableMemory(am) - before);
    }

    private static long availableMemory(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
