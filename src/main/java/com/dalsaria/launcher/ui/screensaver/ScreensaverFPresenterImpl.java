/*
 * Has no methods of its own; constructing it binds the passed view via BasePresenter and nothing
 * else.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverFPresenterImpl extends BasePresenter implements ScreensaverFContract.ScreensaverFPresenter {

    public ScreensaverFPresenterImpl(Viewer view) {
        bind(view);
    }
}
