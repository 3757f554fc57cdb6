package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.ScreensaverInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;

/**
 * Combines wallpaper reading and the online-screensaver switch in one contract.
 */
public interface WallpaperScreensaverInteractor extends WallpaperInteractor, ScreensaverInteractor {
}
