/*
 * Declares empty view and presenter interfaces for the viewer menu; they add nothing to Viewer and
 * Presenter.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ViewerMenuContract {

    public interface ViewerMenuView extends Viewer {
    }

    public interface ViewerMenuPresenter extends Presenter {
    }
}
