/*
 * Maps WallpaperBean to a table of an auto-increment id and a url. A bean made with new
 * WallpaperBean(url) binds a null id, which SQLite replaces with the next key.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class WallpaperBean_RORM extends TableConfig<WallpaperBean> {

    public WallpaperBean_RORM() {
        super(WallpaperBean.class, "id INTEGER PRIMARY KEY AUTOINCREMENT", "url TEXT");
    }

    @Override
    protected WallpaperBean parseFromCursor(Cursor cursor) {
        WallpaperBean model = new WallpaperBean();
        model.id = getInteger(cursor, 0);
        model.url = cursor.getString(1);
        return model;
    }

    @Override
    protected Object[] getBindArgs(WallpaperBean model) {
        return new Object[]{model.id, model.url};
    }
}
