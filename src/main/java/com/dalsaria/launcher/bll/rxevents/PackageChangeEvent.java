package com.dalsaria.launcher.bll.rxevents;

public class PackageChangeEvent {
    private final String action;
    private final String packageName;
    private final String dataString;

    public PackageChangeEvent(String action, String packageName, String dataString) {
        this.action = action;
        this.packageName = packageName;
        this.dataString = dataString;
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDataString() {
        return dataString;
    }
}
