// Stand-in for the public RapidORM library (not served): the database delegate the tables run on.
package com.wangjie.rapidorm.b.d.a;

import android.database.Cursor;

public interface b_2 {

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor rawQuery(String sql, String[] selectionArgs);

    void close();
}
