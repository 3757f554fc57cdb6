/*
 * Sends analytics for the launcher in two ways: named event ids go to both the Umeng
 * (MobclickAgent) and TalkingData (TCAgent) SDKs, which init starts with one shared channel value,
 * and three report methods send statistics requests through the application's statistics
 * interactor. Each report runs its request on the IO scheduler, handles the result on the main
 * thread and only logs the outcome. The class holds no state besides its log tag and cannot be
 * instantiated.
 */
package com.dalsaria.launcher.impl;

import android.content.Context;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.util.ChannelUtil;
import com.dalsaria.launcher.util.ConfigUtil;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.observer.exception.RxCompatException;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.tvlauncher.AppConfig;
import com.dalsaria.xlog.XLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public final class AnalyticsHelper {


    private static final String TAG;

    static {
        TAG = "j";
    }

    private AnalyticsHelper() {
    }

    /**
     * Starts MobclickAgent with the app key read from config under UMENG_APPKEY, the given channel
     * and the normal scenario type, turns off its automatic activity duration tracking, and ties
     * its debug logging to AppConfig.isDebug.
     */
    private static void initUmeng(Context context, String channel) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, ConfigUtil.getValue("UMENG_APPKEY"), channel, MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(AppConfig.isDebug);
    }

    /**
     * Starts TCAgent with the app id read from config under TD_APP_ID and the same channel, with
     * SDK logging on and uncaught exceptions reported.
     */
    private static void initTalkingData(Context context, String channel) {
        TCAgent.LOG_ON = true;
        TCAgent.init(context, ConfigUtil.getValue("TD_APP_ID"), channel);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * Reads the channel once and passes it to both SDKs, so their data is split by the same
     * channel value.
     */
    public static void init(Context context) {
        String channel = ChannelUtil.getChannel();
        initUmeng(context, channel);
        initTalkingData(context, channel);
    }

    public static void checkNotEmpty(String eventId) {
        if (StringUtil.isEmpty(eventId)) {
            return;
        }
    }

    public static void onEvent(Context context, String eventId) {
        recordEvent(context, eventId, true);
    }

    /**
     * A null context or an empty event id returns before anything is logged or sent; otherwise the
     * id is written to the error log and then sent to both SDKs under that same id.
     */
    public static void recordEvent(Context context, String eventId, boolean checkEmpty) {
        if (context == null || StringUtil.isEmpty(eventId)) {
            return;
        }
        XLog.e(TAG, "onEvent:" + eventId);
        MobclickAgent.onEvent(context, eventId);
        TCAgent.onEvent(context, eventId);

        if (checkEmpty) {
            checkNotEmpty(eventId);
        }
    }


    /**
     * 当贝影视统计
     */
    public static void reportVideoStats(String vType, String autoId) {
        // The disposable handed to onSubscribeCompat is ignored, so the request cannot be
        // cancelled from here; each emitted value is cast to String before logStats, so a
        // non-String result would throw ClassCastException.
        ZMApplication.instance
                .getAppComponent()
                .getStatisticsInteractor()
                .requestVideoStatistics(vType, autoId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        logStats((String) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException ae) {
                        // Unlike the other two reports, this one passes the error to the base
                        // observer before logging its message.
                        super.onErrorCompat(ae);
                        XLog.e("stat----------》", "当贝影视 错误" + ae.getMessage());
                    }

                    void logStats(String s) {
                        XLog.i("stat----------》", "当贝影视 统计");
                    }
                });
    }


    /**
     * 系统参数统计
     */
    public static void reportSystemParams() {
        // Uses the same pipeline as reportVideoStats but takes no arguments; here the returned
        // string is appended to the log line, and errors are logged without their message.
        ZMApplication.instance
                .getAppComponent()
                .getStatisticsInteractor()
                .requestSystemParamStatistics()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        logStats((String) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException ae) {
                        XLog.e("stat----------》", "系统参数 统计 错误");
                    }

                    void logStats(String s) {
                        XLog.i("stat----------》", "系统参数 统计" + s);
                    }
                });
    }

    /**
     * 多次下载图片统计
     */
    public static void reportImageDownloadStats(String imgUrl) {
        // Uses the same pipeline for the given image URL; the reply string is logged on success,
        // and a fixed line is logged on error.
        ZMApplication.instance
                .getAppComponent()
                .getStatisticsInteractor()
                .requestImageDownloadStatistics(imgUrl)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        logStats((String) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException ae) {
                        XLog.e("stat----------》", "多次下载图片 统计 错误");
                    }

                    void logStats(String s) {
                        XLog.i("stat----------》", "多次下载图片 统计" + s);
                    }
                });
    }

}
