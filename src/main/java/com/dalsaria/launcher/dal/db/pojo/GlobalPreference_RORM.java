/*
 * Maps GlobalPreference to columns named pref_key and pref_value, not the field names. Column 0
 * becomes key and column 1 becomes value, and getBindArgs binds them in that same order.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class GlobalPreference_RORM extends TableConfig<GlobalPreference> {

    public GlobalPreference_RORM() {
        super(GlobalPreference.class, "pref_key TEXT PRIMARY KEY", "pref_value TEXT");
    }

    @Override
    protected GlobalPreference parseFromCursor(Cursor cursor) {
        return new GlobalPreference(cursor.getString(0), cursor.getString(1));
    }

    @Override
    protected Object[] getBindArgs(GlobalPreference preference) {
        return new Object[]{preference.key, preference.value};
    }
}
