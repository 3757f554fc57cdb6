/*
 * Mutable event telling a receiver which dialog to open: the public type picks the dialog, and
 * folderInfo or index is its argument.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.library.support.rxbus.RxBus;

/**
 * type 1 opens folderInfo, type 2 opens the site editor at index.
 */
public class ShowDialogEvent {
    public int type;
    public FolderInfo folderInfo;
    public boolean showAnim;
    public int index;

    public ShowDialogEvent(int type, FolderInfo folderInfo, boolean showAnim, int index) {
        this.type = type;
        this.folderInfo = folderInfo;
        this.showAnim = showAnim;
        this.index = index;
    }

    /**
     * Posts a type 2 event with no folder and no animation, so only index carries meaning.
     */
    public static void sendShowSiteEditDialog(int index) {
        RxBus.getInstance().post(new ShowDialogEvent(2, null, false, index));
    }
}
