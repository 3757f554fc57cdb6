/*
 * Maps FastUploadFileInfo to a one-column table with an INTEGER PRIMARY KEY AUTOINCREMENT id.
 * parseFromCursor reads it from column 0 and getBindArgs binds it alone; if a null id reaches that
 * column, SQLite assigns the next key.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class FastUploadFileInfo_RORM extends TableConfig<FastUploadFileInfo> {

    public FastUploadFileInfo_RORM() {
        super(FastUploadFileInfo.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected FastUploadFileInfo parseFromCursor(Cursor cursor) {
        FastUploadFileInfo model = new FastUploadFileInfo();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(FastUploadFileInfo model) {
        return new Object[]{model.id};
    }
}
