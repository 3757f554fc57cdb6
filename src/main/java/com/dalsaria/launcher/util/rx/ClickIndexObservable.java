/*
 * Observable of item click positions from a WallpaperBinder. Each subscription creates a
 * ClickEmitter, hands it to the observer as its Disposable, and sets it as the binder's click
 * listener. The SingleValueObservable base then emits -1 before any click. Disposing clears the
 * binder's listener through MainThreadDisposable.
 */
package com.dalsaria.launcher.util.rx;

import android.view.View;

import com.dalsaria.launcher.ui.base.adapter.ItemClickListeners;
import com.dalsaria.launcher.ui.wallpaper.main.adapter.WallpaperBinder;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class ClickIndexObservable extends SingleValueObservable {

    @Override
    protected Object getValue() {
        // The initial value the base class emits right after attaching is -1, outside the range of
        // valid adapter positions.
        return getDefaultValue();
    }

    private WallpaperBinder wallpaperBinder;

    public ClickIndexObservable(WallpaperBinder wallpaperBinder) {
        this.wallpaperBinder = wallpaperBinder;
    }

    @Override
    protected void attachObserver(final Observer observer) {
        ClickEmitter emitter = new ClickEmitter(wallpaperBinder, observer);
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // click is delivered.
        observer.onSubscribe(emitter);
        wallpaperBinder.setOnItemClickListener(emitter);
    }

    protected Integer getDefaultValue() {
        return -1;
    }


    static final class ClickEmitter extends MainThreadDisposable implements ItemClickListeners.ItemClickListener {
        private final WallpaperBinder binder;
        private final Observer<? super Integer> observer;

        ClickEmitter(WallpaperBinder binder, Observer<? super Integer> observer) {
            this.binder = binder;
            this.observer = observer;

        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread. Clearing the listener drops the
            // binder's reference to this emitter and its observer.
            binder.setOnItemClickListener(null);
        }

        @Override
        public void onItemClick(View itemView, int adapterPosition) {
            // Clicks that arrive after disposal are dropped instead of reaching the observer.
            if (!isDisposed()) {
                observer.onNext(adapterPosition);
            }
        }
    }

}
