/*
 * Empty view and presenter pair; both interfaces only extend the base Viewer and Presenter types.
 */
package com.dalsaria.launcher.ui.screensaver;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ScreensaverFContract {

    public interface ScreensaverFView extends Viewer {
    }

    public interface ScreensaverFPresenter extends Presenter {
    }
}
