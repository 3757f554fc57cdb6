/*
 * Classifies remote-control key codes as D-pad or menu keys.
 */
package com.dalsaria.launcher.util;

import android.view.KeyEvent;

public class KeyUtils {

    private KeyUtils() {
    }

    /**
     * Up, down, left, right and center.
     */
    public static boolean isDpadKey(int keyCode) {
        // Relies on the five D-pad constants being consecutive, from UP through CENTER.
        return keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER;
    }

    public static boolean isMenuKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU;
    }
}
