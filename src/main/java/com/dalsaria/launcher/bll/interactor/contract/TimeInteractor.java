/*
 * Contract for reading the wall clock once or as a minute-aligned stream.
 */
package com.dalsaria.launcher.bll.interactor.contract;

import io.reactivex.Observable;

public interface TimeInteractor {

    Observable<Long> requestCurrentTime();

    /**
     * Emits the current time at once, then at every minute boundary.
     */
    Observable<Long> requestTimeTicks();
}
