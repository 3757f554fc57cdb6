/*
 * Keeps one process-wide Observable that starts a background memory clean through CacheCleaner
 * each time a state change is announced after register() has run.
 */
package com.dalsaria.launcher.receiver;

import android.content.Context;

import com.dalsaria.launcher.impl.CacheCleaner;
import com.dalsaria.library.support.scheduler.SchedulerProvider;

import java.util.Observable;
import java.util.Observer;

/**
 * 设备状态变化（Home 键、U 盘、删除文件）的通知，开启自动清理时注册的观察者会清理内存
 */
public class StateBroadcaster extends Observable {
    private static final StateBroadcaster INSTANCE = new StateBroadcaster();

    private Context context;
    /**
     * The lambda reads context when the task runs on the io scheduler, so it uses the most
     * recently registered Context.
     */
    private final Observer memoryCleaner = (observable, arg) -> SchedulerProvider.io().scheduleDirect(() -> CacheCleaner.cleanMemory(context));

    public static StateBroadcaster getInstance() {
        return INSTANCE;
    }

    /**
     * 重复注册只保留一个观察者
     */
    public static void register(Context context) {
        INSTANCE.context = context;
        INSTANCE.addObserver(INSTANCE.memoryCleaner);
    }

    public static void notifyStateChanged() {
        // setChanged() must come first: java.util.Observable.notifyObservers does nothing unless
        // the changed flag is set, and it clears that flag afterwards.
        INSTANCE.setChanged();
        INSTANCE.notifyObservers();
    }
}
