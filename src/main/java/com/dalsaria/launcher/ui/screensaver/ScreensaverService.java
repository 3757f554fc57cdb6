/*
 * Keeps a five-minute idle timer on the main thread and opens the screensaver when it fires. Each
 * HomeAppForegroundEvent from RxBus restarts the timer. The runnable reposts itself after every
 * run, so the check repeats every five minutes even when the screensaver did not open. onDestroy
 * removes the pending runnable and unregisters from the bus.
 */
package com.dalsaria.launcher.ui.screensaver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.rxevents.HomeAppForegroundEvent;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.utils.ActivityUtils;
import com.dalsaria.library.utils.AppUtils;

import java.util.concurrent.TimeUnit;

/**
 * 桌面空闲一段时间后打开屏保，桌面回到前台时重新计时
 */
public class ScreensaverService extends Service {
    private static final long IDLE_TIME = TimeUnit.MINUTES.toMillis(5);

    /**
     * Uses the main looper, so the runnable runs on the same thread as the event handler that
     * resets the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RxBusSubscription<HomeAppForegroundEvent> foregroundEvents;

    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            if (canShowScreensaver()) {
                ScreensaverActivity.start(ScreensaverService.this);
            }
            // Reposted whether or not the screensaver opened, so with no events the check runs at
            // 5, 10 and 15 minutes.
            handler.postDelayed(this, IDLE_TIME);
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, ScreensaverService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        foregroundEvents = RxBus.getInstance().register(HomeAppForegroundEvent.class);
        // Events are observed on the main thread, so a reset never races the posted runnable.
        foregroundEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(foregroundEvents.new EventSubscriber<HomeAppForegroundEvent>() {
            @Override
            public void onNextCompat(HomeAppForegroundEvent event) {
                resetIdleTimer();
            }
        });
        // Starts the first countdown when the service is created, before any event arrives.
        resetIdleTimer();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(idleRunnable);
        RxBus.getInstance().unregister(HomeAppForegroundEvent.class.getName(), foregroundEvents);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void resetIdleTimer() {
        // Removing first keeps a single pending runnable; without it, each event would add another
        // timer.
        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, IDLE_TIME);
    }

    /**
     * 桌面在最前面、屏保开关打开、首次引导弹窗没有显示时才打开屏保
     */
    private boolean canShowScreensaver() {
        PreferenceInteractor prefs = ZMApplication.instance.getAppComponent().getSettingsStore();
        return AppUtils.isAppForeground()
                && ActivityUtils.getTopActivity() instanceof MainActivity
                && !"false".equals(prefs.getString(PreferenceInteractor.KEY_SCREENSAVER))
                && !"true".equals(prefs.getString("IsShowHomeDilog"));
    }
}
