/*
 * Reads every AppInfo row and indexes the rows by package name, in query order.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.base.AppInfoTableInteractor;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.LinkedHashMap;

public class AppInfoTableInteractorImpl implements AppInfoTableInteractor {
    private final AppInfo_RORM table = new AppInfo_RORM();

    @Override
    public LinkedHashMap<String, AppInfo> queryAppInfoMap() {
        LinkedHashMap<String, AppInfo> map = new LinkedHashMap<>();
        // The empty clause selects all rows. A later row with the same package name replaces the
        // value but keeps the first row's position in the map.
        for (AppInfo appInfo : table.query(a_2.xR().xS(), "")) {
            map.put(appInfo.getPackageName(), appInfo);
        }
        return map;
    }
}
