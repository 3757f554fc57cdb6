/*
 * Contract for listing, looking up, saving and deleting launcher folders by Integer id.
 */
package com.dalsaria.launcher.bll.interactor.contract;

import com.dalsaria.launcher.dal.db.pojo.FolderInfo;

import java.util.List;

public interface FolderInteractor {

    List<FolderInfo> queryAllFolders();

    /**
     * Returns null when there is no folder with this id.
     */
    FolderInfo queryFolder(Integer id);

    void saveFolder(FolderInfo folderInfo);

    void deleteFolder(Integer id);
}
