/*
 * Opens the app's SQLite database and, on creation or upgrade, wraps the connection in a fresh a_2
 * adapter and passes it through calls on the object that xR() returns. The shorter constructors
 * default to schema version 3 and no cursor factory.
 */
package com.dalsaria.launcher.dal.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private com.wangjie.rapidorm.b.d.a.b_2 dbAdapter;

    public DatabaseHelper(Context context, String name) {
        this(context, name, 3);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        dbAdapter = new com.wangjie.rapidorm.b.d.a.a_2(sqLiteDatabase);
        com.wangjie.rapidorm.b.b.a_2.xR().b(dbAdapter);
        com.wangjie.rapidorm.b.b.a_2.xR().a(dbAdapter, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dbAdapter = new com.wangjie.rapidorm.b.d.a.a_2(sqLiteDatabase);
        com.wangjie.rapidorm.b.b.a_2.xR().b(dbAdapter);
        // Going from version 2 to 3 only adds the appname column to AppInfo; any other pair, such
        // as 1 to 3, calls a(dbAdapter) instead. Every branch then reruns onCreate on the same
        // database, so its adapter calls also follow each upgrade.
        if (newVersion < 3 && oldVersion < newVersion){
            com.wangjie.rapidorm.b.b.a_2.xR().a(dbAdapter);
        } else if (oldVersion == 2 && newVersion == 3){
            sqLiteDatabase.execSQL("alter table AppInfo add column appname String");
        } else {
            com.wangjie.rapidorm.b.b.a_2.xR().a(dbAdapter);
        }
        onCreate(sqLiteDatabase);
    }
}
