/*
 * Contract for the online-screensaver switch, persisted under its key constant.
 */
package com.dalsaria.launcher.bll.interactor.contract;

public interface ScreensaverInteractor {
    String KEY_ONLINE_SCREENSAVER_ENABLED = "online_screensaver_enabled";

    boolean isOnlineScreensaverEnabled();

    void setOnlineScreensaverEnabled(boolean enabled);
}
