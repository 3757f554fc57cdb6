/*
 * Keeps folders and home-seat shortcuts in two ORM tables. Both folder reads first call
 * addSystemFolder, so folder 1 exists before any listing or lookup; deleting it only lasts until
 * the next read recreates it. Shortcuts are listed in seat order and removed by seat.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.base.FolderShortcutInteractor;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.dal.db.pojo.Shortcut_RORM;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.List;

public class FolderShortcutInteractorImpl implements FolderShortcutInteractor {
    private final FolderInfo_RORM folderTable = new FolderInfo_RORM();
    private final Shortcut_RORM shortcutTable = new Shortcut_RORM();

    @Override
    public List<FolderInfo> queryAllFolders() {
        addSystemFolder();
        // Sorted by folderId, so the system folder 1 comes before any higher id.
        return folderTable.query(a_2.xR().xS(), "ORDER BY folderId");
    }

    @Override
    public FolderInfo queryFolder(Integer id) {
        addSystemFolder();
        // A null id becomes the text "null", which finds no row, so the method returns null.
        List<FolderInfo> rows = folderTable.query(a_2.xR().xS(), "WHERE folderId = ?", String.valueOf(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void saveFolder(FolderInfo folderInfo) {
        folderTable.insert(a_2.xR().xS(), folderInfo, true);
    }

    @Override
    public void deleteFolder(Integer id) {
        // Deleting folder 1 does not last: the next query recreates it.
        folderTable.delete(a_2.xR().xS(), "folderId = ?", id);
    }

    /**
     * Folder 1 is the system-apps folder; it is created when missing.
     */
    private void addSystemFolder() {
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.setFolderId(1);
        folderInfo.setFolderName("系统应用");
        // Passes false, unlike saveFolder, which passes true.
        folderTable.insert(a_2.xR().xS(), folderInfo, false);
    }

    @Override
    public void addShortcut(Shortcut shortcut) {
        shortcutTable.insert(a_2.xR().xS(), shortcut, true);
    }

    @Override
    public List<Shortcut> queryShortcuts() {
        // Seats with no row simply do not appear; the list is not padded to five entries.
        return shortcutTable.query(a_2.xR().xS(), "ORDER BY seat");
    }

    @Override
    public void removeShortcut(int index) {
        // An empty seat deletes nothing.
        shortcutTable.delete(a_2.xR().xS(), "seat = ?", index);
    }
}
