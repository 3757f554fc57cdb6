/*
 * Stores every setting as one key/value string row in the GlobalPreference table; booleans are
 * written as the text true or false.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.base.GlobalPreferenceInteractor;
import com.dalsaria.launcher.dal.db.pojo.GlobalPreference;
import com.dalsaria.launcher.dal.db.pojo.GlobalPreference_RORM;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.List;

public class GlobalPreferenceInteractorImpl implements GlobalPreferenceInteractor {
    private final GlobalPreference_RORM table = new GlobalPreference_RORM();

    @Override
    public String getString(String key) {
        List<GlobalPreference> rows = table.query(a_2.xR().xS(), "WHERE pref_key = ?", key);
        // Takes the first matching row. A null return means the key is unset, and callers map that
        // to their own default.
        return rows.isEmpty() ? null : rows.get(0).getValue();
    }

    @Override
    public void putString(String key, String value) {
        table.insert(a_2.xR().xS(), new GlobalPreference(key, value), true);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }
}
