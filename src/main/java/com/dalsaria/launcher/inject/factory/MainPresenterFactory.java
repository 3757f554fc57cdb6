/*
 * Builds the main screen presenter on demand: get() asks the Viewer provider for a viewer and
 * passes it to PresenterModule.provideMainPresenter. The module and the provider are fixed at
 * construction and shared by every call.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.MainContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainContract.MainPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public MainPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MainContract.MainPresenter get() {
        // The provider is read before the module method runs, and a null presenter fails here with
        // a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideMainPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.MainPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new MainPresenterFactory(presenterModule, provider);
    }
}
