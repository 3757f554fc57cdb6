/*
 * Maps WallpaperTitleBean to a table with a single auto-increment id column. Column 0 is read into
 * id and the same field is the only bind argument, so SQLite assigns a null id.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class WallpaperTitleBean_RORM extends TableConfig<WallpaperTitleBean> {

    public WallpaperTitleBean_RORM() {
        super(WallpaperTitleBean.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected WallpaperTitleBean parseFromCursor(Cursor cursor) {
        WallpaperTitleBean model = new WallpaperTitleBean();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(WallpaperTitleBean model) {
        return new Object[]{model.id};
    }
}
