/*
 * Provides the current time once, or as a stream that starts immediately and then fires on each
 * minute boundary.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import com.dalsaria.launcher.bll.interactor.contract.base.TimeCalendarInteractor;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class TimeCalendarInteractorImpl implements TimeCalendarInteractor {
    private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);

    @Override
    public Observable<Long> requestCurrentTime() {
        return Observable.fromCallable(System::currentTimeMillis);
    }

    @Override
    public Observable<Long> requestTimeTicks() {
        // defer computes the alignment when each subscriber arrives, not when the Observable is
        // built.
        return Observable.defer(() -> {
            long now = System.currentTimeMillis();
            // If now is 45.3 s into a minute, now % MINUTE is 45300, so the first tick waits 14700
            // ms and lands on the boundary; later ticks follow every 60000 ms. startWith emits now
            // first.
            return Observable.interval(MINUTE - now % MINUTE, MINUTE, TimeUnit.MILLISECONDS)
                    .map(tick -> System.currentTimeMillis())
                    .startWith(now);
        });
    }
}
