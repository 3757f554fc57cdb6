/*
 * Adapts PresenterModule.provideTopScreenPresenter to Dagger's Factory interface, pairing the
 * module with a Viewer provider for TopScreenViewer's injector.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.viewer.TopScreenContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the TopScreenPresenter. It calls PresenterModule again on each get() and
 * keeps no instance between calls.
 */
public final class TopScreenPresenterFactory implements Factory<TopScreenContract.TopScreenPresenter> {
    private final PresenterModule module;

    /**
     * Not read until get(), so the viewer is taken at request time, and a null viewer goes to the
     * module unchanged.
     */
    private final Provider<Viewer> provider;

    public TopScreenPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public TopScreenContract.TopScreenPresenter get() {
        // The provider's Viewer is handed to the module. A null presenter fails here with a
        // NullPointerException and is never injected.
        return Preconditions.checkNotNull(this.module.provideTopScreenPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent.inject(TopScreenViewer) calls this; the public constructor gives the same
     * behaviour.
     */
    public static Factory<TopScreenContract.TopScreenPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new TopScreenPresenterFactory(presenterModule, provider);
    }
}
