/*
 * Bean for one folder row: an id, a name and a semicolon-terminated package list. The list starts
 * as an empty string, so a new FolderInfo can be split without a null check.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class FolderInfo {
    Integer folderId;
    String folderName;
    /**
     * Package names, each followed by ";".
     */
    String packageNameList = "";

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPackageNameList() {
        return packageNameList;
    }

    public void setPackageNameList(String packageNameList) {
        this.packageNameList = packageNameList;
    }
}
