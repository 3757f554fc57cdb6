/*
 * Turns battery-change broadcasts into an app-wide RxBus event. registerBattery registers a new
 * receiver on the activity and ties its unregistration to the activity's ON_DESTROY. onReceive
 * then posts a BatteryChangeEvent for each ACTION_BATTERY_CHANGED it receives.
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

import com.dalsaria.launcher.bll.rxevents.BatteryChangeEvent;
import com.dalsaria.library.support.rxbus.RxBus;

public class BatteryReceiver extends BroadcastReceiver {

    public static BatteryReceiver registerBattery(final FragmentActivity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        final BatteryReceiver receiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so the last battery intent is delivered on
        // registration and one event is posted right away.
        activity.registerReceiver(receiver, intentFilter);
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Unregistering is wrapped so that a receiver that is already gone only prints a
                // stack trace instead of crashing during destroy.
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // The event is built with no arguments, so none of the intent's battery extras travel
            // with it.
            RxBus.getInstance().post(new BatteryChangeEvent());
        }
    }
}
