package com.dalsaria.launcher.util.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Observable that attaches the observer first and then emits an initial value.
 */
public abstract class SingleValueObservable<T> extends Observable<T> {

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // attachObserver must call onSubscribe. The value from getValue() follows it, so every
        // subscriber receives that value before anything else.
        attachObserver(observer);
        observer.onNext(getValue());
    }

    protected abstract T getValue();

    protected abstract void attachObserver(Observer<? super T> observer);
}
