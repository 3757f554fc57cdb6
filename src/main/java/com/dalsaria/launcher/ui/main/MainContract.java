/*
 * Pairs the main screen's view and presenter interfaces. The presenter loads data and handles item
 * menus and clicks. It calls back into the view to show the app, recommended-app and folder
 * dialogs, or to open a folder.
 */
package com.dalsaria.launcher.ui.main;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * 主界面契约类
 */
public class MainContract {

    public interface MainView extends Viewer {

        void showGivenAppDialog(AppInfo appInfo);

        /**
         * index is a home-page shortcut slot; MainPresenterImpl passes -1 for apps that are not in
         * one.
         */
        void showEditAppDialog(AppInfo info, int index);

        void openFolder(FolderInfo info);

        void showEditFolderDialog(FolderInfo info);
    }

    public interface MainPresenter extends Presenter {

        /**
         * 同步已安装应用和文件夹到数据库，然后通知列表刷新
         */
        void requestData();

        void requestDelayedData();

        void requestRecommendApps();

        void onOpenManage();

        void onCloseManage();

        void showAppMenu(GeneralItem item);

        void showRecommendAppMenu(GeneralItem item);

        void showFolderMenu(GeneralItem item);

        void onFolderItemClick(GeneralItem item);

        boolean isAutoClearEnabled();

        boolean isScreensaverEnabled();
    }
}
