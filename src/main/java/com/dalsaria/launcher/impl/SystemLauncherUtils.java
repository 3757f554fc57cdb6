/*
 * Reads the boot-start setting and opens MainActivity from the application context.
 */
package com.dalsaria.launcher.impl;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.ui.main.MainActivity;

/**
 * 开机启动桌面
 */
public class SystemLauncherUtils {

    /**
     * 开机启动开关，默认开启
     */
    public static boolean isEnabled(Context context) {
        // Only the exact string "false" disables boot start; a missing value or any other text
        // counts as enabled.
        return !"false".equals(ZMApplication.instance.getAppComponent().getSettingsStore().getString(PreferenceInteractor.KEY_BOOT_START));
    }

    public static void start() {
        Intent intent = new Intent(ZMApplication.instance, MainActivity.class);
        // Required because the start comes from the application context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZMApplication.instance.startActivity(intent);
    }
}
