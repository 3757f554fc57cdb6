/*
 * Base presenter that keeps a weak reference to its viewer and collects RxJava subscriptions in
 * one CompositeDisposable, so they can be cancelled together.
 */
package com.dalsaria.launcher.ui.base.presenter;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.inject.ViewerComponent;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BasePresenter implements Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WeakReference<Viewer> viewer;

    public void bind(Viewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    public ViewerComponent getViewerComponent() {
        return ZMApplication.instance.getAppComponent().viewerComponent(null);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels the loads still running when the viewer closes. The presenter stays usable.
     */
    public void unbind() {
        // clear, not dispose: running subscriptions are disposed, but the container stays open, so
        // addDisposable still works after unbind.
        disposables.clear();
    }

    public void dispose(Disposable disposable) {
        if (disposable != null) {
            // Disposes first, then removes the subscription from the container, which does not
            // dispose it a second time; null is ignored.
            disposable.dispose();
            disposables.delete(disposable);
        }
    }
}
