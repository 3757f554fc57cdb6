/*
 * Maps WallpaperCollectionBean to a table whose sole column is an INTEGER PRIMARY KEY
 * AUTOINCREMENT id. The id is read from column 0 and bound alone, and a null id lets SQLite choose
 * the key.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class WallpaperCollectionBean_RORM extends TableConfig<WallpaperCollectionBean> {

    public WallpaperCollectionBean_RORM() {
        super(WallpaperCollectionBean.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected WallpaperCollectionBean parseFromCursor(Cursor cursor) {
        WallpaperCollectionBean model = new WallpaperCollectionBean();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(WallpaperCollectionBean model) {
        return new Object[]{model.id};
    }
}
