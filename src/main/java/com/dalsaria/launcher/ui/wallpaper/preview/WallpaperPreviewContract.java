/*
 * Names the view and presenter roles for the wallpaper preview screen; neither interface adds
 * anything to Viewer or Presenter.
 */
package com.dalsaria.launcher.ui.wallpaper.preview;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class WallpaperPreviewContract {

    public interface WallpaperPreviewView extends Viewer {
    }

    public interface WallpaperPreviewPresenter extends Presenter {
    }
}
