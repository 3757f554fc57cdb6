/*
 * Produces the ScreensaverDPresenter for injection by feeding a Viewer from the provider into
 * PresenterModule.provideScreensaverDPresenter on each get() call. This class keeps no presenter
 * of its own between calls.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.screensaver.ScreensaverDContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreensaverDPresenterFactory implements Factory<ScreensaverDContract.ScreensaverDPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public ScreensaverDPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ScreensaverDContract.ScreensaverDPresenter get() {
        // checkNotNull throws a NullPointerException with the given message when the module
        // returns null, so callers of get() never receive null.
        return Preconditions.checkNotNull(this.module.provideScreensaverDPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreensaverDContract.ScreensaverDPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        // Static shorthand for the constructor that exposes only the Factory interface.
        return new ScreensaverDPresenterFactory(presenterModule, provider);
    }
}
