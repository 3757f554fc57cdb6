/*
 * Presenter for the wallpaper preview that attaches itself to the given view through bind when
 * constructed, and has no behavior of its own.
 */
package com.dalsaria.launcher.ui.wallpaper.preview;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class WallpaperPreviewPresenterImpl extends BasePresenter implements WallpaperPreviewContract.WallpaperPreviewPresenter {

    public WallpaperPreviewPresenterImpl(Viewer view) {
        bind(view);
    }
}
