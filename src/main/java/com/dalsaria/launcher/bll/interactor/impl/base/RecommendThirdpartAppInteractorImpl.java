/*
 * Fetches two JSON lists from the server. Recommended apps come back as a cold Observable already
 * on the io scheduler. The third-party catalogue is loaded synchronously under a class lock into a
 * static map shared by all instances, so only the first successful call reaches the network. A
 * failure returns a new empty map and leaves the cache null, so the next call tries again.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.base.RecommendThirdpartAppInteractor;
import com.dalsaria.launcher.dal.http.HttpClientFactory;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.tvlauncher.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

public class RecommendThirdpartAppInteractorImpl implements RecommendThirdpartAppInteractor {
    /**
     * Fetched once per process; stays null until a request succeeds.
     */
    private static LinkedHashMap<String, ThirdpartAppBean> thirdpartApps;

    private final Gson gson = new Gson();

    @Override
    public Observable<List<RecommendAppBean>> getRecommendApps() {
        return Observable.fromCallable(() -> gson.<List<RecommendAppBean>>fromJson(
                new HttpClientFactory().createClient(AppConfig.baseUrl + "/recommend").get(),
                new TypeToken<List<RecommendAppBean>>() {
                }.getType()))
                .subscribeOn(SchedulerProvider.io());
    }

    @Override
    public LinkedHashMap<String, ThirdpartAppBean> queryThirdpartAppMap() {
        // The lock is on the class because the cache is static; concurrent first callers wait
        // instead of each fetching.
        synchronized (RecommendThirdpartAppInteractorImpl.class) {
            if (thirdpartApps == null) {
                try {
                    List<ThirdpartAppBean> beans = gson.fromJson(
                            new HttpClientFactory().createClient(AppConfig.baseUrl + "/thirdpart").get(),
                            new TypeToken<List<ThirdpartAppBean>>() {
                            }.getType());
                    LinkedHashMap<String, ThirdpartAppBean> map = new LinkedHashMap<>();
                    // An empty body makes Gson return null, and the NullPointerException here is
                    // caught below as a failure. Duplicate package names keep the last bean.
                    for (ThirdpartAppBean bean : beans) {
                        map.put(bean.getPackageName(), bean);
                    }
                    thirdpartApps = map;
                } catch (Exception e) {
                    return new LinkedHashMap<>();
                }
            }
            // Every caller gets the same map instance, so a change made by one caller shows in
            // later results.
            return thirdpartApps;
        }
    }
}
