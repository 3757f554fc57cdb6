/*
 * Immutable event carrying one FolderInfo reference, fixed at construction and never checked for
 * null.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.launcher.dal.db.pojo.FolderInfo;

public class DeleteSureEvent {
    private final FolderInfo folderInfo;

    public DeleteSureEvent(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }
}
