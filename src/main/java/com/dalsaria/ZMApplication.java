/*
 * Holds process-wide launcher state. onCreate stores the singleton, builds the AppComponent,
 * initialises the shared helpers and the database, then caches the password switch. The static
 * checks combine that switch with the stored password and the locked flag. onTimeTick compares the
 * system 12/24-hour setting with the cached one and posts an HourFormatEvent on RxBus only when
 * the setting has changed.
 */
package com.dalsaria;

import android.app.Application;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.dalsaria.launcher.bll.rxevents.HourFormatEvent;
import com.dalsaria.launcher.dal.db.helper.DatabaseManager;
import com.dalsaria.launcher.impl.AnalyticsHelper;
import com.dalsaria.launcher.inject.AppComponent;
import com.dalsaria.launcher.util.glide.GlideImageLoader;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.utils.Utils;

public class ZMApplication extends Application {
    /**
     * Set in onCreate. The static helpers below dereference it, so they must not run before the
     * application has been created.
     */
    public static ZMApplication instance;
    public static volatile boolean locked = true;
    public static volatile boolean passwordOpen;
    private AppComponent appComponent;
    private volatile boolean hourFormat24;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before the password lookup below, which reads through this component.
        appComponent = new AppComponent(this);
        Utils.init(this);
        new DatabaseManager().aZ("launcher.db");
        passwordOpen = appComponent.getPasswordInteractor().isPasswordOpen();
        AnalyticsHelper.init(this);
        ImageLoader.getInstance().setStrategy(new GlideImageLoader());
        hourFormat24 = DateFormat.is24HourFormat(this);
    }

    public static boolean isPasswordEnabled() {
        // Both conditions must hold: the switch is on and a stored password exists. A null or
        // empty password gives false even when the switch is on.
        return passwordOpen && !TextUtils.isEmpty(instance.appComponent.getPasswordInteractor().getPassword());
    }

    public static boolean isLockEnabled() {
        // Locking applies only while a password is enabled; locked starts true, so a fresh process
        // begins locked whenever a password is set.
        return isPasswordEnabled() && locked;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void onTimeTick() {
        boolean is24 = DateFormat.is24HourFormat(this);
        // With the cache at false and the system now 24-hour, the cache flips to true and one
        // event is posted; later ticks with no change post nothing.
        if (is24 != hourFormat24) {
            hourFormat24 = is24;
            RxBus.getInstance().post(new HourFormatEvent());
        }
    }
}
