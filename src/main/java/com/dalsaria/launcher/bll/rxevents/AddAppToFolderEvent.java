/*
 * Immutable event naming the target folder, plus a flag that tells whether the request came from
 * the desktop.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.launcher.dal.db.pojo.FolderInfo;

public class AddAppToFolderEvent {
    private final FolderInfo folderInfo;
    private final boolean sourceDesktop;

    public AddAppToFolderEvent(FolderInfo folderInfo, boolean sourceDesktop) {
        this.folderInfo = folderInfo;
        this.sourceDesktop = sourceDesktop;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public boolean isSourceDesktop() {
        return sourceDesktop;
    }
}
