// Stand-in for the public RapidORM library (not served): the database delegate over an SQLiteDatabase.
package com.wangjie.rapidorm.b.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 implements b_2 {
    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public void close() {
        db.close();
    }
}
