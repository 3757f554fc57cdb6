/*
 * Shows a short toast from any thread, handing the call over to the main thread when needed.
 */
package com.dalsaria.launcher.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalsaria.ZMApplication;

public class ToastHelper {

    public static void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ZMApplication.instance, message, Toast.LENGTH_SHORT).show();
        } else {
            // The posted call re-enters showToast on the main thread, where the looper check now
            // passes and the toast is shown.
            new Handler(Looper.getMainLooper()).post(() -> showToast(message));
        }
    }
}
