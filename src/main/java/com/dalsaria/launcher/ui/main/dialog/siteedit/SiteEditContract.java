/*
 * Contract between the site-edit dialogs and their presenter. The presenter loads app sections for
 * all apps, for one folder's apps, or for the apps offered to a folder, and hands them to the view
 * through showSections. It also adds a shortcut or a folder member, and it is released with
 * unbind.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.content.Context;

import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import java.util.List;

public interface SiteEditContract {
    interface SiteEditView extends Viewer {
        void showSections(List<AppPageListVm> sections);
    }

    interface SiteEditPresenter extends Presenter {
        void addShortcut(AppInfoVm appInfoVm, int index);

        void loadAllApps(Context context);

        void loadFolderApps(FolderInfo folderInfo);

        void loadThirdPartyApps(FolderInfo folderInfo);

        void addAppToFolder(Integer folderId, String pkgName);

        void unbind();
    }
}
