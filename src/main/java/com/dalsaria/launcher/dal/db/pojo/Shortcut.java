/*
 * Bean for one home slot, keyed by index, holding a package name, a display alias and a folder id.
 * folderId is an Integer and can be null, while index is a primitive int that defaults to 0, the
 * first seat.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class Shortcut {
    /**
     * The home seat, 0 to 4; stored in column seat.
     */
    int index;
    String packageName;
    String appAlias;
    Integer folderId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppAlias() {
        return appAlias;
    }

    public void setAppAlias(String appAlias) {
        this.appAlias = appAlias;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }
}
