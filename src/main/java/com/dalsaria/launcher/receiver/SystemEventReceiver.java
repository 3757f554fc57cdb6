/*
 * Logs each system broadcast that has an action, then starts the system launcher if it is enabled.
 * The start only happens when the broadcast arrives within the first 100 seconds after boot.
 */
package com.dalsaria.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalsaria.launcher.impl.SystemLauncherUtils;
import com.dalsaria.library.utils.FileLog;
import com.dalsaria.xlog.XLog;

/**
 * 系统事件
 */
public class SystemEventReceiver extends BroadcastReceiver {
    public static final String TAG = SystemEventReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        // Uptime in milliseconds, counting deep sleep. It is later divided by 1000 with integer
        // division, so 100999 ms counts as 100 s and still proceeds, while 101000 ms counts as 101
        // s and returns early.
        long sinceBootMillis = SystemClock.elapsedRealtime();
        XLog.e(TAG, "系统开机到现在启动了" + sinceBootMillis);

        // File logging runs on its own thread before the uptime check, so late broadcasts are
        // still written to the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileLog.init(context);
                FileLog.write("\u5f00\u673a\u7a77dsssssssssssssss" + intent.getAction());
            }
        }).start();

        // 只在开机后100秒内处理
        if (sinceBootMillis / 1000 > 100) {
            return;
        }
        if (SystemLauncherUtils.isEnabled(context)) {
            SystemLauncherUtils.start();
        }
    }
}
