/*
 * Acts on broadcasts only while HomeKeyEventCatchService is not running. In that case it starts
 * the service and, for a close-system-dialogs intent whose reason is the Home key, forwards a
 * local "onClick_Home" broadcast. Once the service is running, this receiver does nothing.
 */
package com.dalsaria.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dalsaria.launcher.service.HomeKeyEventCatchService;
import com.dalsaria.library.utils.ServiceUtils;

/**
 * Home按键监听广播，服务未运行时先启动HomeKeyEventCatchService再处理home事件
 */
public class HomeKeyEveentCatchReceiver extends BroadcastReceiver {

    /**
     * Name of the extra that says why system dialogs were closed; its value is compared with the
     * keys below.
     */
    final String reasonKey = "reason";//原因键
    final String globalActionsKey = "globalactions";//“全局actions“方式 键 短按
    final String recentAppsKey = "recentapps";
    final String homeKeyKey = "homekey";//home键 键 短按

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ServiceUtils.isServiceRunning(HomeKeyEventCatchService.class)) {
            HomeKeyEventCatchService.start(context);
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKeyKey)) { //短按Home键 逻辑

                        // LocalBroadcastManager delivers only inside this process, so only
                        // receivers registered for "onClick_Home" with the same local manager get
                        // this.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("onClick_Home"));
                    } else if (reason.equals(recentAppsKey)) { //长按Home键 或者 activity切换键; 逻辑
                    }

                }
            }
        }

    }
}
