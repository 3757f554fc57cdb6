/*
 * Listens for media mount and unmount broadcasts for the lifetime of one activity, shows a toast
 * for each, and forwards every received broadcast to StateBroadcaster.
 */
package com.dalsaria.launcher.receiver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.launcher.widget.toast.ToastHelper;

/**
 * U盘插入、拔出监听
 */
public class UsbReceiver extends BroadcastReceiver {

    /**
     * Each call creates and registers its own receiver, and each receiver is removed only by its
     * own ON_DESTROY observer.
     */
    public static void registerUsb(final FragmentActivity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a "file:" data URI.
        intentFilter.addDataScheme("file");
        final UsbReceiver receiver = new UsbReceiver();
        activity.registerReceiver(receiver, intentFilter);
        // Unregistration is tied to the activity's lifecycle, so callers need no matching
        // unregister call.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // unregisterReceiver throws IllegalArgumentException if the receiver is no longer
                // registered; the catch logs it and lets destruction continue.
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            ToastHelper.showToast("U盘已插入");
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
            ToastHelper.showToast("U盘已移除");
        }
        // Runs for either action after its toast, so a memory clean request follows every mount or
        // unmount.
        StateBroadcaster.notifyStateChanged();
    }
}
