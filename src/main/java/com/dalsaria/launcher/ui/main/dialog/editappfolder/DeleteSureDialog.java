/*
 * Confirmation dialog for deleting a folder. It shows the folder name in the message and hands
 * BaseDialogImpl a callback that deletes the folder by id and posts
 * UpdateRecyclerViewDataEvent(2).
 */
package com.dalsaria.launcher.ui.main.dialog.editappfolder;

import android.content.Context;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.impl.BaseDialogImpl;
import com.dalsaria.library.support.rxbus.RxBus;

public class DeleteSureDialog extends BaseDialogImpl {

    public DeleteSureDialog(Context context, FolderInfo folderInfo) {
        super(context, "删除文件夹", "确定删除文件夹“" + folderInfo.getFolderName() + "”吗？", null, () -> {
            ZMApplication.instance.getAppComponent().getFolderInteractor().deleteFolder(folderInfo.getFolderId());
            RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(2));
        });
    }
}
