/*
 * Maps AppInfo to a four-column table keyed by packageName. parseFromCursor reads columns 0 to 3
 * in the order the constructor declares them, and getBindArgs returns values in that same order,
 * so the column list, the reads and the bind array must change together.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class AppInfo_RORM extends TableConfig<AppInfo> {

    public AppInfo_RORM() {
        super(AppInfo.class, "packageName TEXT PRIMARY KEY", "appname TEXT", "folderId INTEGER", "launchTimes INTEGER");
    }

    @Override
    protected AppInfo parseFromCursor(Cursor cursor) {
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = cursor.getString(0);
        appInfo.appName = cursor.getString(1);
        appInfo.folderId = getInteger(cursor, 2);
        appInfo.launchTimes = cursor.getInt(3);
        return appInfo;
    }

    @Override
    protected Object[] getBindArgs(AppInfo appInfo) {
        return new Object[]{appInfo.packageName, appInfo.appName, appInfo.folderId, appInfo.launchTimes};
    }
}
