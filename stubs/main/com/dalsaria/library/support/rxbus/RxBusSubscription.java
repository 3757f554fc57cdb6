// Stand-in for the maker's RxBus library subscription class (not published).
package com.dalsaria.library.support.rxbus;

import com.dalsaria.library.support.observer.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBusSubscription<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public Observable<T> observable() {
        return subject.hide();
    }

    @SuppressWarnings("unchecked")
    void offer(Object event) {
        subject.onNext((T) event);
    }

    void dispose() {
        disposables.dispose();
    }

    public abstract class EventSubscriber<E> extends RxCompatObserver<E> {
        @Override
        public void onSubscribeCompat(Disposable d) {
            disposables.add(d);
        }
    }
}
