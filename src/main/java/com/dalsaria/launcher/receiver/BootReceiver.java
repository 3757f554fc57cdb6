/*
 * Starts the system launcher on any received broadcast that has an action, but only when
 * SystemLauncherUtils reports the launcher as enabled. An intent without an action is logged and
 * then dropped.
 */
package com.dalsaria.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.launcher.impl.SystemLauncherUtils;
import com.dalsaria.xlog.XLog;

/**
 * 开机自启动
 */
public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = BootReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        XLog.e(TAG, intent.getAction());
        if (intent.getAction() == null) {
            return;
        }
        if (SystemLauncherUtils.isEnabled(context)) {
            SystemLauncherUtils.start();
        }
    }
}
