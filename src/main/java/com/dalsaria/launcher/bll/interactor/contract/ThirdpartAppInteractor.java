/*
 * Contract for the third-party app catalogue keyed by package name, returned directly rather than
 * as an Observable.
 */
package com.dalsaria.launcher.bll.interactor.contract;

import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;

import java.util.LinkedHashMap;

public interface ThirdpartAppInteractor {

    /**
     * Blocks on the network the first time; empty when the request fails.
     */
    LinkedHashMap<String, ThirdpartAppBean> queryThirdpartAppMap();
}
