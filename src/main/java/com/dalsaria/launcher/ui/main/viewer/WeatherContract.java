/*
 * Contract for the weather and time widget. The presenter refreshes the weather, time and clock
 * text and schedules periodic refreshes, and the view shows styled time strings and a Weather
 * value.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.text.SpannableString;

import com.dalsaria.calendar.bean.Weather;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class WeatherContract {

    /**
     * 主界面动态多云晴·雨契约类
     */
    public interface WeatherView extends Viewer {
        /**
         * 显示时间
         *
         * @param time
         */
        void showTime(SpannableString time);

        /**
         * Receives the text for each tick from refreshClock, while showTime receives the text from
         * refreshTime.
         */
        void showClock(SpannableString s);

        /**
         * 刷新天气状态,发送对应的多云晴·雨
         *
         * @param weather
         */
        void showWeather(Weather weather) throws Exception;
    }

    public interface WeatherPresenter extends Presenter {

        /**
         * 轮询天气状态
         */
        void refreshWeather();

        /**
         * 轮询时间
         */
        void refreshTime();

        /**
         * Meant to be called again to restart the tick subscription; the presenter disposes the
         * earlier one first.
         */
        void refreshClock();

        void startPeriodicRefresh();
    }
}
