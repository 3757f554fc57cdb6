/*
 * Binds its viewer and passes every call straight to the PasswordInteractor from the app
 * component, adding no state or checks of its own.
 */
package com.dalsaria.launcher.ui.set;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class SettingPasswordPresenterImpl extends BasePresenter implements SettingPasswordContract.SettingPasswordPresenter {
    /**
     * Taken once at construction from the application instance, so the application must exist
     * before this presenter is built.
     */
    private final PasswordInteractor interactor = ZMApplication.instance.getAppComponent().getPasswordInteractor();

    public SettingPasswordPresenterImpl(Viewer viewer) {
        bind(viewer);
    }

    @Override
    public boolean isPasswordOpen() {
        return interactor.isPasswordOpen();
    }

    @Override
    public String getPassword() {
        return interactor.getPassword();
    }

    @Override
    public void setPasswordOpen(boolean open) {
        interactor.setPasswordOpen(open);
    }
}
