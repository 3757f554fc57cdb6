/*
 * Tests how DatabaseManager's aZ opens a named database file. The tables are read back from
 * a_2.xR().xS() through tables() and the AppInfo ORM. A fresh name must get every table in TABLES,
 * and aZ must return false for the same name a second time. A version-2 file keeps its AppInfo
 * rows with a null app name, while a version-1 file loses its rows as its tables are recreated.
 */
package com.dalsaria.launcher.dal.db.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.wangjie.rapidorm.b.b.a_2;
import com.wangjie.rapidorm.b.d.a.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    /**
     * A TreeSet makes the comparison ignore order.
     */
    private static final Set<String> TABLES = new TreeSet<>(Arrays.asList("AppInfo", "FastUploadFileInfo", "FolderInfo",
            "GlobalPreference", "Screensaver", "Shortcut", "WallpaperBean", "WallpaperCollectionBean",
            "WallpaperOperationBean", "WallpaperTitleBean", "WxTransmissionInfo"));

    @Test
    public void freshDatabaseGetsEveryTable() {
        DatabaseManager manager = new DatabaseManager();

        // aZ returns true for a name not yet in use.
        assertTrue(manager.aZ("fresh.db"));
        assertEquals(TABLES, tables(a_2.xR().xS()));
        assertFalse("the same name is not switched to again", manager.aZ("fresh.db"));
        assertTrue(ZMApplication.instance.getDatabasePath("fresh.db").exists());
    }

    @Test
    public void upgradeFromTwoAddsAppNameAndOtherUpgradesRecreate() {
        // Both old files exist before any aZ call, each with one AppInfo row.
        oldDatabase("two.db", 2);
        oldDatabase("one.db", 1);

        new DatabaseManager().aZ("two.db");
        List<AppInfo> kept = new AppInfo_RORM().query(a_2.xR().xS(), "");
        assertEquals(TABLES, tables(a_2.xR().xS()));
        assertEquals(1, kept.size());
        assertEquals("com.example.kept", kept.get(0).getPackageName());
        // The row and its launch count survive the upgrade from version 2.
        assertEquals(5, kept.get(0).getLaunchTimes());
        // The app name is null because the upgraded row has no value for it.
        assertNull(kept.get(0).getAppName());

        new DatabaseManager().aZ("one.db");
        assertEquals(TABLES, tables(a_2.xR().xS()));
        // After the version-1 upgrade all tables exist but hold no rows.
        assertTrue("tables are dropped and made anew", new AppInfo_RORM().query(a_2.xR().xS(), "").isEmpty());
    }

    private static void oldDatabase(String name, int version) {
        File file = ZMApplication.instance.getDatabasePath(name);
        // The databases folder may not exist yet in a fresh sandbox.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This is the older AppInfo layout: three columns and one row to follow through the
        // upgrade.
        db.execSQL("CREATE TABLE AppInfo (packageName TEXT PRIMARY KEY, folderId INTEGER, launchTimes INTEGER)");
        db.execSQL("INSERT INTO AppInfo VALUES ('com.example.kept', 1, 5)");
        // Stored as SQLite's user_version, the number an upgrade path compares against.
        db.setVersion(version);
        db.close();
    }

    private static Set<String> tables(b_2 db) {
        Set<String> names = new TreeSet<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        // Android adds android_metadata and SQLite adds sqlite_sequence for AUTOINCREMENT.
        // Removing them leaves only the app's tables to compare.
        names.remove("android_metadata");
        names.remove("sqlite_sequence");
        return names;
    }
}
