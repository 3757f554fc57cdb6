/*
 * Starts the app behind an APP or RECOMMEND_APP item, then counts the launch in the AppInfo table.
 * Any other item type returns without doing anything. A package with no launch intent shows a
 * toast and is not counted.
 */
package com.dalsaria.launcher.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.List;

/**
 * 启动应用，文件夹和添加图标不在这里处理
 */
public class AppLauncher {

    public static void launch(Activity activity, GeneralItem item) {
        if (!"APP".equals(item.getType()) && !"RECOMMEND_APP".equals(item.getType())) {
            return;
        }
        String packageName = item.getPackageName();
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Falls back to the leanback intent for apps that declare only a TV launcher entry.
            intent = pm.getLeanbackLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            ToastHelper.showToast("应用未安装");
            return;
        }
        activity.startActivity(intent);
        countLaunch(packageName);
    }

    private static void countLaunch(String packageName) {
        AppInfo_RORM table = new AppInfo_RORM();
        List<AppInfo> rows = table.query(a_2.xR().xS(), "WHERE packageName = ?", packageName);
        AppInfo appInfo = rows.isEmpty() ? new AppInfo() : rows.get(0);
        appInfo.setPackageName(packageName);
        // Builds on the existing row when there is one, so a count of 3 becomes 4; the true flag
        // here differs from the false that AppDataLoader passes.
        appInfo.setLaunchTimes(appInfo.getLaunchTimes() + 1);
        table.insert(a_2.xR().xS(), appInfo, true);
    }
}
