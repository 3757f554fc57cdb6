/*
 * A presenter for the top screen that runs each request on a background scheduler and passes
 * results to a weakly held view. Video data and cleaning results come back on the main thread,
 * while the online settings JSON is only stored and never shown. The time appears once through
 * requestTime and then on each tick through scheduleTimeRefresh, formatted the same way both
 * times. Every subscription is registered with addDisposable. The time subscription is also kept
 * in timeDisposable so that a new schedule replaces the old one.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.utils.DateUtil;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;
import com.dalsaria.launcher.dal.http.HttpClientFactory;
import com.dalsaria.launcher.dal.http.response.VideoDataResponse;
import com.dalsaria.launcher.impl.AnalyticsHelper;
import com.dalsaria.launcher.impl.CacheCleaner;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.observer.exception.RxCompatException;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.tvlauncher.AppConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 顶部工具页逻辑层: 视频列表, 在线配置, 时间, 清理
 */
public class TopScreenPresenterImpl extends BasePresenter implements TopScreenContract.TopScreenPresenter {

    private final TimeInteractor timeInteractor;
    private final PasswordInteractor settingsInteractor;
    /**
     * Held weakly so that a pending request does not keep the screen alive. Every callback reads
     * it again and skips the update when it has been cleared.
     */
    private WeakReference<TopScreenContract.TopScreenView> viewer;
    /**
     * The current time-tick subscription. It is disposed before each new one is made, so only one
     * tick subscription from this presenter is live at a time.
     */
    private Disposable timeDisposable;

    public TopScreenPresenterImpl(Viewer view) {
        timeInteractor = ZMApplication.instance.getAppComponent().getTimeInteractor();
        settingsInteractor = ZMApplication.instance.getAppComponent().getPasswordInteractor();
        this.viewer = new WeakReference<>((TopScreenContract.TopScreenView) view);
        bind(view);
    }

    @Override
    public void requestVideoData() {
        // The fetch and the JSON parsing both run inside fromCallable on the net scheduler, so a
        // network or parse exception reaches the observer as an error instead of being thrown
        // here.
        Observable.fromCallable(() -> ZMApplication.instance.getAppComponent().gson().fromJson(new HttpClientFactory().createClient(AppConfig.baseUrl + "/video").get(), VideoDataResponse.class))
                .subscribeOn(SchedulerProvider.net())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<VideoDataResponse>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(VideoDataResponse response) {
                        if (viewer.get() != null) {
                            viewer.get().showVideoData(response);
                        }
                    }
                });
    }

    @Override
    public void requestOnlineData() {
        // There is no observeOn here, so the write to the settings store happens on the net
        // scheduler's thread.
        Observable.fromCallable(() -> new HttpClientFactory().createClient(AppConfig.baseUrl + "/online").get())
                .subscribeOn(SchedulerProvider.net())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(String json) {
                        ZMApplication.instance.getAppComponent().getSettingsStore().putString("online_data", json);
                    }
                });
    }

    @Override
    public void requestTime() {
        TopScreenContract.TopScreenView view = viewer.get();
        if (view != null) {
            Date now = new Date();
            // Week, time and date all come from the same Date, so they cannot disagree across a
            // minute boundary.
            view.showTimeAndDate(formatWeek(now), formatTime(now), DateUtil.formatDate(now));
        }
    }

    @Override
    public void scheduleTimeRefresh() {
        dispose(timeDisposable);
        // Each tick value becomes a Date and is formatted as in requestTime, but the result goes
        // to updateTimeDisplay on the main thread.
        timeInteractor.requestTimeTicks()
                .map(Date::new)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<Date>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        timeDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Date now) {
                        if (viewer.get() != null) {
                            viewer.get().updateTimeDisplay(formatWeek(now), formatTime(now), DateUtil.formatDate(now));
                        }
                    }
                });
    }

    private String formatWeek(Date date) {
        // The pattern EEEE with Locale.CHINA gives the full weekday name in Chinese, such as 星期一.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    private String formatTime(Date date) {
        // The setting is read on every call, so a change to the AM/PM option shows on the next
        // tick. The flag passed to DateUtil.formatTime is true when that option is off.
        return DateUtil.formatTime(date.getTime(), !settingsInteractor.isAmPmEnabled());
    }

    @Override
    public void startClean() {
        // Cleaning runs on the io scheduler, and its result comes back on the main thread.
        Observable.fromCallable(() -> CacheCleaner.cleanMemory(ZMApplication.instance))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Long freed) {
                        // Shifting right by 20 divides by 1,048,576 and drops the remainder,
                        // treating freed as bytes. For example, 157,286,400 becomes 150, giving
                        // 已为您释放150MB内存.
                        showCleanResult("已为您释放" + (freed >> 20) + "MB内存");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // A failure still reaches the view, with null as the text.
                        showCleanResult(null);
                    }
                });
    }

    private void showCleanResult(String text) {
        if (viewer.get() != null) {
            viewer.get().showCleanResult(text);
        }
    }

    @Override
    public void onEvent(Context context, String eventId) {
        AnalyticsHelper.onEvent(context, eventId);
    }

    @Override
    public void reportVideoClick(String id, String name) {
        // The arguments go out as name, then id, which is the reverse of this method's own order.
        AnalyticsHelper.reportVideoStats(name, id);
    }
}
