/*
 * Event carrying an action and a package name, both fixed at construction, plus a public int type
 * code that receivers can read or overwrite.
 */
package com.dalsaria.launcher.bll.rxevents;

public class PackageChangeTryRecoverEvent {
    public int type;
    private final String action;
    private final String packageName;

    public PackageChangeTryRecoverEvent(int type, String action, String packageName, String dataString) {
        this.type = type;
        this.action = action;
        this.packageName = packageName;
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }
}
