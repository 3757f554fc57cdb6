/*
 * Contract for string settings with a boolean writer. The keys here are shared names for the
 * auto-clear, screensaver and boot-start switches.
 */
package com.dalsaria.launcher.bll.interactor.contract;

/**
 * Key-value settings kept in the GlobalPreference table.
 */
public interface PreferenceInteractor {

    String KEY_AUTO_CLEAR = "auto_clear_enabled";
    String KEY_SCREENSAVER = "screensaver_enabled";
    String KEY_BOOT_START = "boot_start_enabled";

    /**
     * Returns null when the key was never written.
     */
    String getString(String key);

    void putString(String key, String value);

    /**
     * The boolean is stored as text; readers must parse the string themselves.
     */
    void putBoolean(String key, boolean value);
}
