/*
 * Presents the time bar's date line. refreshDate fetches the current time from TimeInteractor on
 * the db scheduler and builds one string from the formatted date, the weekday and the lunar month
 * and day. It then passes that string to the view on the main thread. startPeriodicRefresh drives
 * refreshDate from an hourly timer that also fires at once, and it hands any earlier timer to
 * dispose first. The view is held through a weak reference, so a result that arrives after the
 * view is gone is dropped.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.text.TextUtils;

import com.dalsaria.calendar.utils.DateUtil;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.observer.exception.RxCompatException;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.tvlauncher.util.LunarCalendar;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeBarPresenterImpl extends BasePresenter implements TimeBarContract.TimeBarPresenter {

    @Inject
    TimeInteractor timeInteractor;
    /**
     * Source of the lunar switch that isLunarEnabled reads on each call; the injector fills it,
     * not the constructor.
     */
    @Inject
    PasswordInteractor settingsInteractor;


    /**
     * Holds the current hourly timer subscription, so the next startPeriodicRefresh call can
     * dispose it before it subscribes again.
     */
    private Disposable timerDisposable;
    /**
     * Held weakly so the presenter does not keep the view alive; the one use checks get() for
     * null.
     */
    private WeakReference<TimeBarContract.TimeBarView> viewer;

    public TimeBarPresenterImpl(Viewer view) {
        // Injection has to run first, because it fills timeInteractor and settingsInteractor
        // before any method uses them. The cast below throws ClassCastException if the view is not
        // a TimeBarView.
        getViewerComponent().inject(this);
        this.viewer = new WeakReference<>((TimeBarContract.TimeBarView) view);
        bind(view);
    }

    @Override
    public void startPeriodicRefresh() {
        dispose(timerDisposable);
        // interval(0, 1, HOURS) emits 0 at once and then 1, 2, … each hour, so the date shows
        // right away and then refreshes hourly. Ticks arrive on the net scheduler, and refreshDate
        // sets its own schedulers.
        Observable.interval(0, 1, TimeUnit.HOURS)
                .subscribeOn(SchedulerProvider.net())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                        // The subscription goes to the presenter through addDisposable and is also
                        // stored, so the next startPeriodicRefresh can dispose it.
                        addDisposable(b);
                        timerDisposable = b;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        onHourTick(aLong);
                    }


                    public void onHourTick(Long aLong) {
                        refreshDate();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);

                    }
                });
    }

    /**
     * 是否显示农历
     */
    @Override
    public boolean isLunarEnabled() {
        return settingsInteractor.isLunarEnabled();
    }

    @Override
    public void refreshDate() {
        // Date.setTime treats the Long as epoch milliseconds. The work runs on the db scheduler,
        // and the result reaches the view on the main thread.
        timeInteractor.requestCurrentTime()
                .map(new Function<Long, Date>() {
                    @Override
                    public Date apply(Long aLong) throws Exception {
                        Date time = new Date();
                        time.setTime(aLong);
                        return time;
                    }
                })
                .subscribeOn(SchedulerProvider.db())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<Date>() {
                    @Override
                    public void onSubscribeCompat(Disposable b) {
                        addDisposable(b);
                    }

                    @Override
                    public void onNextCompat(Date date) {
                        showDate(date);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                        XLog.i("xqy--->", "bar 获取当前时间失败");
                    }

                    public void showDate(Date date) {
                        // The result reads: the formatted date, three spaces, the weekday, three
                        // spaces, the lunar month and day, then three spaces and a bar.
                        StringBuilder dateInfoStr = new StringBuilder();

                        String dateStr = DateUtil.formatDate(date);
                        dateInfoStr.append(dateStr);
                        dateInfoStr.append("   ");

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        // 得到的是Calendar里面的星期从周天开始 星期天开始是1
                        String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

                        // Turns the day-of-week number into a Chinese short weekday name; for
                        // example, "2" becomes Monday's name. A value with no matching case would
                        // be appended as the bare number.
                        switch (day) {
                            case "2":
                                day = "周一";
                                break;
                            case "3":
                                day = "周二";
                                break;
                            case "4":
                                day = "周三";
                                break;
                            case "5":
                                day = "周四";
                                break;
                            case "6":
                                day = "周五";
                                break;
                            case "7":
                                day = "周六";
                                break;
                            case "1":
                                day = "周日";
                                break;
                        }
                        dateInfoStr.append(day);
                        dateInfoStr.append("   ");


                        // The lunar conversion needs numeric parts, which are cut from a
                        // yyyyMMdd-style string: characters 0–3 give the year, 4–5 the month and
                        // 6–7 the day. parseInt drops leading zeros, and a string shorter than
                        // eight characters throws.
                        String dateStrYYYYMMDD = DateUtil.formatYearMonthDay(date);


                        int year = Integer.parseInt(dateStrYYYYMMDD.substring(0, 4));
                        int month = Integer.parseInt(dateStrYYYYMMDD.substring(4, 6));
                        int currentDay = Integer.parseInt(dateStrYYYYMMDD.substring(6, 8));

                        LunarCalendar.Solar solar = new LunarCalendar.Solar(year, month, currentDay);
                        //获得农历
                        LunarCalendar.Lunar lunarDateBean = LunarCalendar.solarToLunar(solar);

                        String lunarMonth = LunarCalendar.getLunarMonthName(lunarDateBean.lunarMonth);
                        // A leap lunar month gets the leap marker put in front of its name.
                        if (lunarDateBean.isLeap) {
                            lunarMonth = "闰" + lunarMonth;
                        }
                        String lunarDay = LunarCalendar.getLunarDayName(lunarDateBean.lunarDay);

                        dateInfoStr.append(lunarMonth + lunarDay);

                        dateInfoStr.append("   |");

                        String lunarDateStr = dateInfoStr.toString();

                        if (TextUtils.isEmpty(lunarDateStr)) {
                            return;
                        }
                        if (viewer.get() != null) {
                            viewer.get().showLunarDate(dateInfoStr.toString());
                        }
                    }
                });
    }
}
