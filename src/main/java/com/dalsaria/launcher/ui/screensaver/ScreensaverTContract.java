/*
 * Groups the screensaver view and presenter interfaces, which add no methods to the base Viewer
 * and Presenter.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverTContract {

    public interface ScreensaverTView extends Viewer {
    }

    public interface ScreensaverTPresenter extends Presenter {
    }
}
