/*
 * Contract for the lock password, its on/off switch and the display flags. isAmPmEnabled has no
 * key here, so implementations may take it from elsewhere.
 */
package com.dalsaria.launcher.bll.interactor.contract;

/**
 * Lock password and display switches, stored through PreferenceInteractor under these keys.
 */
public interface PasswordInteractor {
    String KEY_PASSWORD = "password";
    String KEY_PASSWORD_OPEN = "password_open";
    String KEY_LUNAR_ENABLED = "lunar_enabled";
    String KEY_THIRDPART_NAME_ENABLED = "thirdpart_name_enabled";

    boolean isThirdpartNameEnabled();

    boolean isLunarEnabled();

    boolean isAmPmEnabled();

    void savePassword(String password);

    String getPassword();

    boolean isPasswordOpen();

    void setPasswordOpen(boolean open);
}
