/*
 * A focusable RelativeLayout that shows the clock, the city and a weather line; Dagger injects its
 * presenter during construction. Before any presenter result arrives, the constructor fills the
 * weather fields from JSON cached in the settings store, if that JSON exists. Once attached, the
 * presenter draws the clock, starts its periodic refresh and calls back through showTime,
 * showClock and showWeather. Focus changes, clicks and fresh weather are passed on to the
 * callbacks held in a Builder that is handed over through setBuild.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.bean.Weather;
import com.dalsaria.xfunc.func.XFunc1;
import com.dblauncher.leshi.R;

import javax.inject.Inject;

/**
 * 首页天气时间控件
 */
public class FitWeatherView extends RelativeLayout implements WeatherContract.WeatherView {

    @Inject
    WeatherContract.WeatherPresenter presenter;

    private TextView timeTv;
    private TextView cityTv;
    private TextView weatherTv;
    private Builder builder;
    private Weather weather;

    public FitWeatherView(Context context) {
        this(context, null);
    }

    public FitWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_weather, this, true);
        timeTv = findViewById(R.id.view_weather_time_tv);
        cityTv = findViewById(R.id.view_weather_city_tv);
        weatherTv = findViewById(R.id.view_weather_info_tv);
        ZMApplication.instance.getAppComponent().viewerComponent(this).inject(this);
        setFocusable(true);
        // Both listeners read builder only when they fire. setBuild must therefore be called, with
        // every callback used here set, before the view can take focus or be clicked.
        setOnFocusChangeListener((v, hasFocus) -> builder.focusChangeCallback.call(hasFocus));
        setOnClickListener(v -> builder.actionCallback.call(weather));
        // Cached data goes through bindWeather rather than showWeather because builder cannot be
        // set yet inside the constructor. As a result, the weather callback fires only for
        // presenter results.
        String cached = ZMApplication.instance.getAppComponent().getSettingsStore().getString("Preset_weather_data");
        if (cached != null) {
            bindWeather(ZMApplication.instance.getAppComponent().gson().fromJson(cached, Weather.class));
        }
    }

    public void setBuild(Builder builder) {
        this.builder = builder;
    }

    public void refreshWeather() {
        presenter.refreshWeather();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // refreshClock runs before startPeriodicRefresh, so the clock is drawn on attach without
        // waiting for the periodic refresh.
        presenter.refreshClock();
        presenter.startPeriodicRefresh();
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showTime(SpannableString time) {
        timeTv.setText(time);
    }

    @Override
    public void showClock(SpannableString s) {
        timeTv.setText(s);
    }

    @Override
    public void showWeather(Weather weather) {
        bindWeather(weather);
        builder.weatherCallback.call(weather);
    }

    /**
     * Keeps the weather that clicks report. The city goes to its own view, and weather and temp
     * are joined into one line with two spaces between them.
     */
    private void bindWeather(Weather weather) {
        this.weather = weather;
        cityTv.setText(weather.city);
        weatherTv.setText(weather.weather + "  " + weather.temp);
    }

    /**
     * Holds the three callbacks the view passes events on to. Each setter returns the same Builder
     * so calls can be chained, and a callback that is never set stays null.
     */
    public static class Builder {
        private XFunc1<Boolean> focusChangeCallback;
        private XFunc1<Weather> weatherCallback;
        private XFunc1<Weather> actionCallback;

        public Builder setFocusChangeCallback(XFunc1<Boolean> focusChangeCallback) {
            this.focusChangeCallback = focusChangeCallback;
            return this;
        }

        public Builder setWeatherCallback(XFunc1<Weather> weatherCallback) {
            this.weatherCallback = weatherCallback;
            return this;
        }

        /**
         * 确认键回调, 参数为当前天气(尚未获取时为 null)
         */
        public Builder setActionCallback(XFunc1<Weather> actionCallback) {
            this.actionCallback = actionCallback;
            return this;
        }
    }
}
