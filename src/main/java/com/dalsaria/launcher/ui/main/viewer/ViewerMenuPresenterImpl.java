/*
 * A presenter for the viewer menu that only binds the given view through BasePresenter and adds no
 * behaviour of its own.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class ViewerMenuPresenterImpl extends BasePresenter implements ViewerMenuContract.ViewerMenuPresenter {

    public ViewerMenuPresenterImpl(Viewer view) {
        bind(view);
    }
}
