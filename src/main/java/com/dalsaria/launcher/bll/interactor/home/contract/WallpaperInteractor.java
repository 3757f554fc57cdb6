/*
 * Contract for reading the current wallpaper as an Observable of a loosely typed value.
 */
package com.dalsaria.launcher.bll.interactor.home.contract;

import io.reactivex.Observable;

public interface WallpaperInteractor {

    /**
     * Emits the current WallpaperBean, or an object of another type when none is set.
     */
    Observable<Object> getWallpaper();
}
