/*
 * Presenter that forwards password saves to the injected interactor and, on load, fetches the
 * stored password and pushes it to the viewer.
 */
package com.dalsaria.launcher.ui.set.lock;

import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PasswordPresenterImpl extends BasePresenter implements PasswordContract.PasswordPresenter {

    @Inject
    PasswordInteractor interactor;

    /**
     * Held weakly so the presenter does not by itself keep the viewer alive.
     */
    private WeakReference<PasswordContract.PasswordViewer> viewer;

    public PasswordPresenterImpl(Viewer viewer) {
        // Injection runs first, so interactor is set before any presenter method can use it.
        getViewerComponent().inject(this);
        // The cast throws ClassCastException if the passed viewer is not a PasswordViewer.
        this.viewer = new WeakReference<>((PasswordContract.PasswordViewer) viewer);
        bind(viewer);
    }

    @Override
    public void savePassword(String password) {
        interactor.savePassword(password);
    }

    @Override
    public void loadPassword() {
        viewer.get().showPassword(interactor.getPassword());
    }
}
