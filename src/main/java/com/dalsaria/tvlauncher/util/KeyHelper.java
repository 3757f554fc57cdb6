/*
 * Sends a key down and up from a new thread, because sendKeyDownUpSync blocks and cannot run on
 * the main thread. Failures are dropped.
 */
package com.dalsaria.tvlauncher.util;

import android.app.Instrumentation;

public class KeyHelper {

    public static void simulateKey(int keyCode) {
        new Thread(() -> {
            try {
                new Instrumentation().sendKeyDownUpSync(keyCode);
            } catch (Exception ignored) {
            }
        }).start();
    }
}
