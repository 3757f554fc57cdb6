/*
 * Presenter with no behaviour of its own: construction only binds the given viewer through the
 * inherited bind call.
 */
package com.dalsaria.launcher.ui.main.dialog.givenapp;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class GivenAppPresenterImpl extends BasePresenter implements GivenAppContract.GivenAppPresenter {

    public GivenAppPresenterImpl(Viewer view) {
        bind(view);
    }
}
