/*
 * Contract for reporting video views, device parameters and image downloads, each returning an
 * Observable of the server reply.
 */
package com.dalsaria.launcher.bll.interactor.contract;

import io.reactivex.Observable;

/**
 * Each request posts a form with the device id and emits the response body.
 */
public interface StatisticsInteractor {

    Observable<String> requestVideoStatistics(String vType, String autoId);

    Observable<String> requestSystemParamStatistics();

    Observable<String> requestImageDownloadStatistics(String imgUrl);
}
