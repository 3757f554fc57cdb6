/*
 * Immutable event carrying one AppInfo reference, fixed at construction; the AppInfo itself stays
 * mutable through its setters.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.launcher.dal.db.pojo.AppInfo;

public class ReNameAppEvent {
    private final AppInfo appInfo;

    public ReNameAppEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
