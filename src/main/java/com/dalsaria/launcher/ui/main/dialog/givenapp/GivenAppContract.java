/*
 * Empty view and presenter interfaces; they give GivenAppDialog types for its injected presenter
 * and its Viewer role.
 */
package com.dalsaria.launcher.ui.main.dialog.givenapp;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class GivenAppContract {

    public interface GivenAppView extends Viewer {
    }

    public interface GivenAppPresenter extends Presenter {
    }
}
