/*
 * Keeps one named database open at a time on top of the rapidorm base class b_2. Switching by name
 * builds a new DatabaseHelper for that name and hands it on, and the entity map pairs each model
 * class with its generated _RORM object. currentDbName is the only state kept here: it stays null
 * until the first switch and lets a repeat switch to the same name return early. Helpers are built
 * on ZMApplication.instance, so that application object must exist before any switch.
 */
package com.dalsaria.launcher.dal.db.helper;

import android.support.annotation.NonNull;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.FastUploadFileInfo;
import com.dalsaria.launcher.dal.db.pojo.FastUploadFileInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.GlobalPreference;
import com.dalsaria.launcher.dal.db.pojo.GlobalPreference_RORM;
import com.dalsaria.launcher.dal.db.pojo.Screensaver;
import com.dalsaria.launcher.dal.db.pojo.Screensaver_RORM;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.dal.db.pojo.Shortcut_RORM;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean_RORM;
import com.dalsaria.launcher.dal.db.pojo.WallpaperCollectionBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperCollectionBean_RORM;
import com.dalsaria.launcher.dal.db.pojo.WallpaperOperationBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperOperationBean_RORM;
import com.dalsaria.launcher.dal.db.pojo.WallpaperTitleBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperTitleBean_RORM;
import com.dalsaria.launcher.dal.db.pojo.WxTransmissionInfo;
import com.dalsaria.launcher.dal.db.pojo.WxTransmissionInfo_RORM;

import java.util.HashMap;

public class DatabaseManager extends com.wangjie.rapidorm.b.b.b_2 {
    /**
     * Name from the last aZ call that actually switched; null until then.
     */
    private String currentDbName;

    @Override
    protected com.wangjie.rapidorm.b.d.b.a_2 bb(@NonNull String databaseName) {
        return createDbHelper(databaseName);
    }

    /**
     * Returns false without touching the open database when databaseName equals currentDbName.
     * Otherwise it records the name first, passes a new helper to a(), calls xS() on the xR()
     * object and returns true. For example, two calls with the same name build only one helper.
     */
    @Override
    public boolean aZ(@NonNull String databaseName) {
        if (databaseName.equals(currentDbName)) {
            // 相同的DB, 无需切换
            return false;
        }
        currentDbName = databaseName;
        com.wangjie.rapidorm.b.b.a_2.xR().a(createDbHelper(currentDbName));
        com.wangjie.rapidorm.b.b.a_2.xR().xS();
        return true;
    }

    @Override
    public boolean ll() {
        if (currentDbName != null) aZ(currentDbName);
        return true;
    }

    /**
     * Uses the two-argument DatabaseHelper constructor, so every database built here is opened at
     * schema version 3.
     */
    protected com.wangjie.rapidorm.b.d.b.b_2 createDbHelper(@NonNull String dbName) {
        return new com.wangjie.rapidorm.b.d.b.b_2(
                new DatabaseHelper(
                    ZMApplication.instance,dbName));
    }

    /**
     * Pairs each of the eleven model classes with a new instance of its _RORM class, keyed by the
     * Class object.
     */
    @Override
    protected void e(HashMap modelInfoHashMap) {
        modelInfoHashMap.put(Screensaver.class, new Screensaver_RORM());
        modelInfoHashMap.put(GlobalPreference.class, new GlobalPreference_RORM());
        modelInfoHashMap.put(Shortcut.class, new Shortcut_RORM());

        //壁纸
        modelInfoHashMap.put(WallpaperTitleBean.class, new WallpaperTitleBean_RORM());
        modelInfoHashMap.put(WallpaperBean.class , new WallpaperBean_RORM());
        modelInfoHashMap.put(WallpaperOperationBean.class, new WallpaperOperationBean_RORM());
        modelInfoHashMap.put(WallpaperCollectionBean.class, new WallpaperCollectionBean_RORM());
        modelInfoHashMap.put(AppInfo.class, new AppInfo_RORM());
        modelInfoHashMap.put(FolderInfo.class, new FolderInfo_RORM());
        modelInfoHashMap.put(FastUploadFileInfo.class,new FastUploadFileInfo_RORM());
        modelInfoHashMap.put(WxTransmissionInfo.class, new WxTransmissionInfo_RORM());

    }
}
