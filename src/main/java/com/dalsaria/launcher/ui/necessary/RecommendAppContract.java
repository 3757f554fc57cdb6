/*
 * Declares both sides of the recommended-apps page. The view shows loading, error, empty, or the
 * category list plus a wallpaper. The presenter loads apps and wallpaper, reports downloads by app
 * id and unbinds from its view.
 */
package com.dalsaria.launcher.ui.necessary;

import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import java.util.List;

/**
 * 推荐应用页的contract
 */
public interface RecommendAppContract {

    interface View extends Viewer {
        void showLoading();

        void showError();

        void showEmpty();

        void showRecommendApps(List<RecommendAppBeanVm> list);

        void setWallpaperBean(WallpaperBean wallpaperBean);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter {
        void loadRecommendApps();

        void reportDownload(String appid);

        void loadWallpaper();

        void unbind();
    }
}
