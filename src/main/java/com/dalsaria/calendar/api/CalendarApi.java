/*
 * Builds cold Observables that GET JSON from paths under AppConfig.baseUrl and parse it with one
 * shared Gson into a location or weather bean. Nothing is requested until subscription, and no
 * scheduler is chosen here.
 */
package com.dalsaria.calendar.api;

import com.dalsaria.calendar.bean.LocationBean;
import com.dalsaria.calendar.bean.WeatherWrapper;
import com.dalsaria.launcher.dal.http.HttpClientFactory;
import com.dalsaria.tvlauncher.AppConfig;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class CalendarApi {
    private static final Gson GSON = new Gson();

    public static Observable<LocationBean> requestLocation() {
        return request(AppConfig.baseUrl + "/location", LocationBean.class);
    }

    public static Observable<WeatherWrapper> requestWeather(String cityCode) {
        return request(AppConfig.baseUrl + "/weather?citycode=" + cityCode, WeatherWrapper.class);
    }

    private static <T> Observable<T> request(String url, Class<T> type) {
        // A network or parse exception thrown inside fromCallable reaches the subscriber as
        // onError.
        return Observable.fromCallable(() -> GSON.fromJson(new HttpClientFactory().createClient(url).get(), type));
    }
}
