/*
 * Maps FolderInfo to a table keyed by folderId, reading and binding in the constructor's column
 * order: folderId, folderName, packageNameList.
 */
package com.dalsaria.launcher.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class FolderInfo_RORM extends TableConfig<FolderInfo> {

    public FolderInfo_RORM() {
        super(FolderInfo.class, "folderId INTEGER PRIMARY KEY", "folderName TEXT", "packageNameList TEXT");
    }

    @Override
    protected FolderInfo parseFromCursor(Cursor cursor) {
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.folderId = getInteger(cursor, 0);
        folderInfo.folderName = cursor.getString(1);
        // A NULL packageNameList column leaves the field at its empty-string default, so callers
        // such as AppDataLoader can split it directly.
        if (!cursor.isNull(2)) {
            folderInfo.packageNameList = cursor.getString(2);
        }
        return folderInfo;
    }

    @Override
    protected Object[] getBindArgs(FolderInfo folderInfo) {
        return new Object[]{folderInfo.folderId, folderInfo.folderName, folderInfo.packageNameList};
    }
}
