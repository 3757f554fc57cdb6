/*
 * Contract for the password setting. The viewer adds nothing; the presenter reads the password,
 * reads its on/off state and sets that state.
 */
package com.dalsaria.launcher.ui.set;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface SettingPasswordContract {
    interface SettingPasswordViewer extends Viewer {
    }

    interface SettingPasswordPresenter extends Presenter {
        boolean isPasswordOpen();

        String getPassword();

        void setPasswordOpen(boolean open);
    }
}
