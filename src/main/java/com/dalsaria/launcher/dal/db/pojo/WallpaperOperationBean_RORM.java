/*
 * Maps WallpaperOperationBean to a one-column table whose id auto-increments. parseFromCursor
 * copies column 0 into id, and getBindArgs returns just that value; a null id bound to the key
 * column gets a new key from SQLite.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class WallpaperOperationBean_RORM extends TableConfig<WallpaperOperationBean> {

    public WallpaperOperationBean_RORM() {
        super(WallpaperOperationBean.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected WallpaperOperationBean parseFromCursor(Cursor cursor) {
        WallpaperOperationBean model = new WallpaperOperationBean();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(WallpaperOperationBean model) {
        return new Object[]{model.id};
    }
}
