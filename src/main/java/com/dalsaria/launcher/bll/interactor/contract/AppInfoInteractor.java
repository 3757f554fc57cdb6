/*
 * Read contract for app records; the LinkedHashMap keeps the order in which records were added.
 */
package com.dalsaria.launcher.bll.interactor.contract;

import com.dalsaria.launcher.dal.db.pojo.AppInfo;

import java.util.LinkedHashMap;

public interface AppInfoInteractor {

    /**
     * All stored app records keyed by package name.
     */
    LinkedHashMap<String, AppInfo> queryAppInfoMap();
}
