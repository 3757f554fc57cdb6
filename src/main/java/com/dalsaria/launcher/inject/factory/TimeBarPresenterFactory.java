/*
 * Wraps PresenterModule.provideTimeBarPresenter as a Dagger Factory, so a members injector can
 * request a TimeBarPresenter together with its Viewer.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.viewer.TimeBarContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the TimeBarPresenter. Every get() asks PresenterModule for a new one, because
 * the factory keeps no instance of its own.
 */
public final class TimeBarPresenterFactory implements Factory<TimeBarContract.TimeBarPresenter> {
    private final PresenterModule module;

    /**
     * Queried on every get(); ViewerComponent passes a provider that returns the same viewer,
     * possibly null, each time.
     */
    private final Provider<Viewer> provider;

    public TimeBarPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public TimeBarContract.TimeBarPresenter get() {
        // The Viewer is resolved before the module call. A null presenter fails here with a
        // NullPointerException instead of being injected.
        return Preconditions.checkNotNull(this.module.provideTimeBarPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent calls this for FitStatusBarView; the return type is the Factory interface,
     * so callers hold only that type.
     */
    public static Factory<TimeBarContract.TimeBarPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new TimeBarPresenterFactory(presenterModule, provider);
    }
}
