/*
 * Supplies the given-app dialog presenter to the dependency graph. Each get() pulls a Viewer from
 * the provider, passes it to PresenterModule.provideGivenAppPresenter and returns the result. No
 * instance is kept here, so every get() calls the module again.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GivenAppDialogPresenterFactory implements Factory<GivenAppContract.GivenAppPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public GivenAppDialogPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public GivenAppContract.GivenAppPresenter get() {
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message, so get() never hands back null.
        return Preconditions.checkNotNull(this.module.provideGivenAppPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GivenAppContract.GivenAppPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new GivenAppDialogPresenterFactory(presenterModule, provider);
    }
}
