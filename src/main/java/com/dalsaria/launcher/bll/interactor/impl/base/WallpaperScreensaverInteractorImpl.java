/*
 * Reads the newest wallpaper row and stores the online-screensaver switch through a
 * GlobalPreferenceInteractorImpl. An empty table yields a sentinel object instead of null, which
 * callers can tell apart because it is not a WallpaperBean.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.WallpaperScreensaverInteractor;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean_RORM;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.List;

import io.reactivex.Observable;

public class WallpaperScreensaverInteractorImpl implements WallpaperScreensaverInteractor {
    /**
     * Needed because RxJava 2 treats a null returned from fromCallable as an error.
     */
    private static final Object NO_WALLPAPER = new Object();

    private final WallpaperBean_RORM wallpaperTable = new WallpaperBean_RORM();
    private final PreferenceInteractor preferences = new GlobalPreferenceInteractorImpl();

    /**
     * The last saved row is the current wallpaper.
     */
    @Override
    public Observable<Object> getWallpaper() {
        return Observable.fromCallable(() -> {
            List<WallpaperBean> rows = wallpaperTable.query(a_2.xR().xS(), "ORDER BY id DESC LIMIT 1");
            return rows.isEmpty() ? NO_WALLPAPER : rows.get(0);
        });
    }

    @Override
    public boolean isOnlineScreensaverEnabled() {
        String value = preferences.getString(KEY_ONLINE_SCREENSAVER_ENABLED);
        // A missing value counts as enabled, unlike the password switch, which defaults to off.
        return value == null || Boolean.parseBoolean(value);
    }

    @Override
    public void setOnlineScreensaverEnabled(boolean enabled) {
        preferences.putBoolean(KEY_ONLINE_SCREENSAVER_ENABLED, enabled);
    }
}
