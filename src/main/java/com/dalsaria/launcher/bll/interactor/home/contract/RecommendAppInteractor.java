/*
 * Contract for the recommended-app list. Callers only choose the thread to observe on.
 */
package com.dalsaria.launcher.bll.interactor.home.contract;

import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;

import java.util.List;

import io.reactivex.Observable;

public interface RecommendAppInteractor {

    /**
     * Already subscribed on the io scheduler.
     */
    Observable<List<RecommendAppBean>> getRecommendApps();
}
