/*
 * Contract between the main screen's wallpaper view and its presenter. The presenter loads,
 * cycles, stops or switches off wallpapers, and the view reports whether it is playing and plays a
 * given WallpaperBean.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * 主界面动态壁纸契约类
 */
public class WallpaperContract {

    /**
     * This interface is package-private, so only classes in this package can implement it; the
     * presenter interface is public.
     */
    interface WallpaperView extends Viewer {

        /**
         * 返回壁纸控件是否正在播放
         *
         * @return true:正在播放，false:没有播放
         */
        boolean isWallpaperShowing();

        /**
         * 播放壁纸
         *
         * @param wallpaperBean 壁纸文件
         */
        void setWallpaperBean(WallpaperBean wallpaperBean);
    }

    public interface WallpaperPresenter extends Presenter {

        /**
         * 加载壁纸数据
         */
        void loadWallpaper();

        /**
         * 使用缓存的壁纸列表播放下一个
         */
        void nextWallpaper();

        /**
         * 停止壁纸轮播()
         */
        void stopWallpaper();

        /**
         * 设置开关壁纸
         */
        void setWallpaperEnabled(boolean enabled);
    }
}
