/*
 * Marker contract pairing a view and a presenter; neither interface adds anything to Viewer or
 * Presenter.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverDContract {

    public interface ScreensaverDView extends Viewer {
    }

    public interface ScreensaverDPresenter extends Presenter {
    }
}
