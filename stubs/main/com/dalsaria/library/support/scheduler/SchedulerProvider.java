// Stand-in for the maker's SchedulerProvider library class (not published).
package com.dalsaria.library.support.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler net() {
        return Schedulers.io();
    }

    public static Scheduler db() {
        return Schedulers.single();
    }
}
