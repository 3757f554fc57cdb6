/*
 * Reads and writes password settings through a GlobalPreferenceInteractorImpl and turns stored
 * text into booleans with per-key defaults: third-party names and lunar default to on, the
 * password switch to off. The AM/PM flag is not stored; it mirrors the system 12/24-hour setting
 * through ZMApplication.instance, so the application must already be created.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import android.text.format.DateFormat;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.PasswordSettingInteractor;

public class PasswordSettingInteractorImpl implements PasswordSettingInteractor {
    private final PreferenceInteractor preferences = new GlobalPreferenceInteractorImpl();

    @Override
    public boolean isThirdpartNameEnabled() {
        return getBoolean(KEY_THIRDPART_NAME_ENABLED, true);
    }

    @Override
    public boolean isLunarEnabled() {
        return getBoolean(KEY_LUNAR_ENABLED, true);
    }

    @Override
    public boolean isAmPmEnabled() {
        return !DateFormat.is24HourFormat(ZMApplication.instance);
    }

    @Override
    public void savePassword(String password) {
        preferences.putString(KEY_PASSWORD, password);
    }

    @Override
    public String getPassword() {
        return preferences.getString(KEY_PASSWORD);
    }

    @Override
    public boolean isPasswordOpen() {
        return getBoolean(KEY_PASSWORD_OPEN, false);
    }

    @Override
    public void setPasswordOpen(boolean open) {
        preferences.putBoolean(KEY_PASSWORD_OPEN, open);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key);
        // parseBoolean is true only for "true", ignoring case. A stored "yes" reads as false, and
        // a missing key gives the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
