/*
 * Mutable record of one app: package name, display name, optional folder id and launch count, with
 * a getter and setter per field.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class AppInfo {
    String packageName;
    String appName;
    /**
     * A boxed Integer, so it may be null, unlike launchTimes, which starts at 0.
     */
    Integer folderId;
    int launchTimes;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public int getLaunchTimes() {
        return launchTimes;
    }

    public void setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }
}
