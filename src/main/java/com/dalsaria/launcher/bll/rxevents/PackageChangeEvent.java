/*
 * Immutable event that exposes one package name, taken from the constructor and read through
 * getPackageName.
 */
package com.dalsaria.launcher.bll.rxevents;

public class PackageChangeEvent {
    private final String packageName;

    public PackageChangeEvent(String action, String packageName, String dataString) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
