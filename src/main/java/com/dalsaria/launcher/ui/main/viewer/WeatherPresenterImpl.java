/*
 * Drives the weather and time widget. refreshWeather gets a city code, either from storage or from
 * a location lookup with a fixed fallback, records it in preferences and requests weather for it.
 * refreshTime fetches the current time, passes it to DateUtil.setTime and shows the formatted
 * time. refreshClock follows a stream of time ticks and updates the clock text on each tick.
 * startPeriodicRefresh reruns refreshTime and refreshWeather every hour. Both time paths share
 * timeFormatter, which applies the AM/PM setting, and results reach the view on the main thread
 * through a weak reference.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.api.CalendarApi;
import com.dalsaria.calendar.bean.LocationBean;
import com.dalsaria.calendar.bean.WeatherWrapper;
import com.dalsaria.calendar.ui.storage.sp.SpUtil;
import com.dalsaria.calendar.utils.CityCodeUtil;
import com.dalsaria.calendar.utils.DateUtil;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.launcher.bll.interactor.contract.CalendarInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.observer.exception.RxCompatException;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.utils.NetworkUtils;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 天气时间控件逻辑层
 */
public class WeatherPresenterImpl extends BasePresenter implements WeatherContract.WeatherPresenter {
    /**
     * Put in front of refreshTime's log messages.
     */
    public static final String TAG = "com.dalsaria.launcher.ui.main.viewer.aq";

    @Inject
    CalendarInteractor calendarInteractor;
    @Inject
    TimeInteractor timeInteractor;
    /**
     * Receives each resolved city code under PREFS_CITY_CODE in refreshWeather.
     */
    @Inject
    PreferenceInteractor preferenceInteractor;
    @Inject
    PreferenceInteractor weatherInteractor;
    /**
     * timeFormatter reads the AM/PM switch from this field each time it formats.
     */
    @Inject
    PasswordInteractor settingsInteractor;
    private WeakReference<WeatherContract.WeatherView> viewer;
    /**
     * The hourly timer from startPeriodicRefresh and the tick subscription from refreshClock; each
     * is kept so the next call to its method can dispose it first.
     */
    private Disposable refreshDisposable;
    private Disposable clockDisposable;

    public WeatherPresenterImpl(Viewer view) {
        // Injection runs first so the interactor fields are set before any method uses them; the
        // cast throws if the view is not a WeatherView.
        getViewerComponent().inject(this);
        this.viewer = new WeakReference<>((WeatherContract.WeatherView) view);
        bind(view);
    }


    @Override
    public void refreshWeather() {
        // Each guard returns without requesting anything: when there is no reference, the view is
        // gone, there is no context or there is no network connection. A later call, such as the
        // next hourly tick, tries again.
        if (viewer == null) {
            return;
        }
        if (viewer.get() == null) {
            return;
        }
        if (viewer.get().context() == null) {
            return;
        }
        if (!NetworkUtils.isConnected(viewer.get().context())) {
            return;
        }

        // A code stored by an earlier call skips the location lookup. Only a located city's code
        // is stored, so after a fallback the next call looks the city up again.
        String weatherCode = SpUtil.getString(SpUtil.SpType.DATA, "weatherCode", null);
        boolean alreadyHasCode = !TextUtils.isEmpty(weatherCode);
        Observable<String> observable;
        if (alreadyHasCode) {
            observable = Observable.just(weatherCode);
        } else {
            // A failed location request becomes a bean with status false instead of an error, so
            // the chain goes on with the fallback code.
            observable = CalendarApi.requestLocation()
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<LocationBean>>() {
                        @Override
                        public ObservableSource<LocationBean> apply(Throwable throwable) throws Exception {
                            LocationBean bean = new LocationBean();
                            bean.status = false;
                            return Observable.just(bean);
                        }
                    })
                    .map(new Function<LocationBean, String>() {
                        @Override
                        public String apply(LocationBean bean) throws Exception {
                            // bean.code.cityp is read only when status is true, so the fallback
                            // bean from a failed request is never looked up.
                            String cityCode;
                            if (bean.status) {
                                cityCode = CityCodeUtil.getCityCode(bean.code.cityp);
                                if (cityCode == null) {
                                    cityCode = "101010100";
                                } else {
                                    SpUtil.putString(SpUtil.SpType.DATA, "weatherCode", cityCode);
                                }
                            } else {
                                cityCode = "101010100";
                            }
                            return cityCode;
                        }
                    });
        }
        observable
                .doOnNext(s -> {
                    // Every code that reaches this point, stored, located or fallback, is written
                    // to PREFS_CITY_CODE before the weather request.
                    preferenceInteractor.putString("PREFS_CITY_CODE", s);
                })
                .subscribeOn(SchedulerProvider.net())
                .filter(s -> !TextUtils.isEmpty(s))
                .flatMap(CalendarApi::requestWeather)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<WeatherWrapper>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                    }

                    @Override
                    public void onNextCompat(WeatherWrapper weatherWrapper) {
                        showWeather(weatherWrapper);
                    }

                    public void showWeather(WeatherWrapper weatherWrapper) {
                        // A wrapper without a code is ignored. The view's showWeather is declared
                        // to throw, so its failure is caught and printed here and never reaches
                        // onErrorCompat.
                        if (weatherWrapper.code != null) {
                            try {
                                viewer.get().showWeather(weatherWrapper.code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    @Override
    public void refreshTime() {
        // The time value goes to DateUtil.setTime first and is formatted only after that, both on
        // the db scheduler; the SpannableString is shown on the main thread.
        timeInteractor.requestCurrentTime()
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setSystemTime(aLong);
                    }

                    public void setSystemTime(Long aLong) throws Exception {
                        DateUtil.setTime(new Date(aLong));
                    }
                })
                .map(timeFormatter)
                .subscribeOn(SchedulerProvider.db())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<SpannableString>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                        addDisposable(b);
                    }

                    @Override
                    public void onNextCompat(SpannableString spannableString) {
                        showTime(spannableString);
                    }

                    public void showTime(SpannableString spannableString) {
                        viewer.get().showTime(spannableString);

                        XLog.i("xqy--->", TAG + "天气 获取当前时间 信息" + spannableString);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                        XLog.e("xqy--->", TAG + "天气 获取当前时间失败");
                    }
                });
    }

    @Override
    public void startPeriodicRefresh() {
        dispose(refreshDisposable);
        // interval(1, HOURS) first emits after one hour, not at once, so nothing refreshes when
        // this is called. Each tick then runs refreshTime and refreshWeather from the net
        // scheduler.
        Observable.interval(1, TimeUnit.HOURS)
                .subscribeOn(SchedulerProvider.net())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                        addDisposable(b);
                        refreshDisposable = b;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        onHourTick(aLong);
                    }


                    public void onHourTick(Long aLong) {
                        refreshTime();
                        refreshWeather();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                    }
                });
    }

    @Override
    public void refreshClock() {
        // Hands the subscription from an earlier call to dispose before a new one starts.
        dispose(clockDisposable);
        // There is no subscribeOn here, so requestTimeTicks is subscribed on the calling thread.
        // Each tick is formatted on its emitting thread and delivered on the main thread.
        timeInteractor.requestTimeTicks()
                .map(timeFormatter)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<SpannableString>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                        clockDisposable = b;
                        addDisposable(b);
                    }

                    @Override
                    public void onNextCompat(SpannableString spannableString) {
                        showClock(spannableString);
                    }

                    public void showClock(SpannableString spannableString) {
                        // The application's onTimeTick runs on every tick, before the clock text
                        // is updated.
                        ZMApplication.instance.onTimeTick();
                        viewer.get().showClock(spannableString);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                        XLog.i("xqy--->", "天气 获取当前时间失败");
                    }
                });
    }

    /**
     * Shared by refreshTime and refreshClock. It reads the AM/PM setting on each call, so a
     * changed setting shows at the next tick or refresh.
     */
    private Function<Long, SpannableString> timeFormatter = new Function<Long, SpannableString>() {
        @Override
        public SpannableString apply(Long aLong) throws Exception {
            return formatTime(aLong);
        }

        public SpannableString formatTime(Long aLong) throws Exception {
            XLog.i("xqy---》", "当前时间戳-------=" + System.currentTimeMillis());
            boolean amPmEnable = settingsInteractor.isAmPmEnabled();
            // The second argument is the inverse of the AM/PM setting: false when AM/PM is on.
            String formatted = DateUtil.formatTime(aLong, !amPmEnable);
            SpannableString spannableString = new SpannableString(formatted);
            if (amPmEnable) {
                // With AM/PM on, the last three characters get an absolute size of
                // scaleTextSize(50). For an 8-character string, the span runs from start 5 to end
                // 8, covering indices 5–7. A string shorter than three characters would make
                // setSpan throw.
                spannableString.setSpan(new AbsoluteSizeSpan(ScreenAdapter.getInstance().scaleTextSize(50)), formatted.length() - 3, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    };
}
