/*
 * Relays package install, removal and replacement broadcasts to RxBus for as long as the
 * registering activity lives. Each broadcast yields two posts in a fixed order: first a
 * PackageChangeTryRecoverEvent, then a PackageChangeEvent. Both carry the action, the package name
 * cut from the intent data and the raw data string. The receiver is unregistered on ON_DESTROY,
 * and errors there are only printed.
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

import com.dalsaria.launcher.bll.rxevents.PackageChangeEvent;
import com.dalsaria.launcher.bll.rxevents.PackageChangeTryRecoverEvent;
import com.dalsaria.library.support.rxbus.RxBus;

/**
 * 程序安装、卸载、替换监听
 */
public class PackageReceiver extends BroadcastReceiver {

    public static PackageReceiver registerPackage(final FragmentActivity activity) {
        final PackageReceiver receiver = new PackageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        activity.registerReceiver(receiver, filter);
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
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
    public void onReceive(final Context context, final Intent intent) {
        String dataString = intent.getDataString();
        // Keeps everything after the first colon: "package:com.example.app" gives
        // "com.example.app". With no colon, indexOf returns -1 and substring(0) keeps the whole
        // string.
        String packagename = dataString.substring(dataString.indexOf(":") + 1);
        RxBus.getInstance().post(new PackageChangeTryRecoverEvent(1, intent.getAction(), packagename, intent.getDataString()));
        RxBus.getInstance().post(new PackageChangeEvent(intent.getAction(), packagename, intent.getDataString()));
    }
}
