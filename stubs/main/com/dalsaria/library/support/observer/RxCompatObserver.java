// Stand-in for the maker's RxCompatObserver library class (not published).
package com.dalsaria.library.support.observer;

import android.util.Log;

import com.dalsaria.library.support.observer.exception.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxCompatObserver<T> implements Observer<T> {
    private static final String TAG = "RxCompatObserver";

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    @Override
    public void onNext(T t) {
        try {
            onNextCompat(t);
        } catch (Exception e) {
            onErrorCompat(new RxCompatException(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        onErrorCompat(new RxCompatException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSubscribeCompat(Disposable d);

    public abstract void onNextCompat(T t);

    public void onErrorCompat(RxCompatException e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
