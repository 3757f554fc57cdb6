/*
 * Maps Shortcut to a table keyed by seat, the column that stores Shortcut.index. Columns are read
 * by positions 0 to 3 and bound in the same order. Because seat is the primary key, each seat
 * holds at most one row.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class Shortcut_RORM extends TableConfig<Shortcut> {

    public Shortcut_RORM() {
        super(Shortcut.class, "seat INTEGER PRIMARY KEY", "packageName TEXT", "appAlias TEXT", "folderId INTEGER");
    }

    @Override
    protected Shortcut parseFromCursor(Cursor cursor) {
        Shortcut shortcut = new Shortcut();
        shortcut.index = cursor.getInt(0);
        shortcut.packageName = cursor.getString(1);
        shortcut.appAlias = cursor.getString(2);
        shortcut.folderId = getInteger(cursor, 3);
        return shortcut;
    }

    @Override
    protected Object[] getBindArgs(Shortcut shortcut) {
        return new Object[]{shortcut.index, shortcut.packageName, shortcut.appAlias, shortcut.folderId};
    }
}
