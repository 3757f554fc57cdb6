/*
 * Maps WxTransmissionInfo to a table whose single column is an auto-increment integer key.
 * parseFromCursor reads column 0 into id, and getBindArgs binds id alone; if it is null, SQLite
 * assigns the key.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class WxTransmissionInfo_RORM extends TableConfig<WxTransmissionInfo> {

    public WxTransmissionInfo_RORM() {
        super(WxTransmissionInfo.class, "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected WxTransmissionInfo parseFromCursor(Cursor cursor) {
        WxTransmissionInfo model = new WxTransmissionInfo();
        model.id = getInteger(cursor, 0);
        return model;
    }

    @Override
    protected Object[] getBindArgs(WxTransmissionInfo model) {
        return new Object[]{model.id};
    }
}
