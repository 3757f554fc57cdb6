/*
 * Screensaver presenter that adds no behaviour of its own to BasePresenter; its constructor passes
 * the given view to bind.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverTPresenterImpl extends BasePresenter implements ScreensaverTContract.ScreensaverTPresenter {

    public ScreensaverTPresenterImpl(Viewer view) {
        bind(view);
    }
}
