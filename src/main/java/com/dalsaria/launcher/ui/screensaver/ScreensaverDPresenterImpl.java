/*
 * Presenter with no behavior of its own; its constructor only binds the given view through
 * BasePresenter.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverDPresenterImpl extends BasePresenter implements ScreensaverDContract.ScreensaverDPresenter {

    public ScreensaverDPresenterImpl(Viewer view) {
        bind(view);
    }
}
