/*
 * Defines the viewer and presenter pair for password handling: the presenter saves and loads a
 * password, and the viewer displays it.
 */
package com.dalsaria.launcher.ui.set.lock;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * 密码相关的contract
 *
 */
public interface PasswordContract {
    interface PasswordViewer extends Viewer {
        void showPassword(String password);
    }

    interface PasswordPresenter extends Presenter {
        void savePassword(String password);

        void loadPassword();
    }
}
