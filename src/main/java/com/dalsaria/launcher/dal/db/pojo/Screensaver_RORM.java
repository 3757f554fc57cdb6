/*
 * Maps Screensaver to a table whose only column is an auto-increment id. Column 0 fills id, and
 * getBindArgs binds that one value, so a null id leaves the key to SQLite.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class Screensaver_RORM extends TableConfig<Screensaver> {

    public Screensaver_RORM() {
        super(Screensaver.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected Screensaver parseFromCursor(Cursor cursor) {
        Screensaver model = new Screensaver();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(Screensaver model) {
        return new Object[]{model.id};
    }
}
