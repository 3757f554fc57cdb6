/*
 * Creates the ScreensaverTPresenter whenever get() is called by handing the provider's Viewer to
 * PresenterModule.provideScreensaverTPresenter. Nothing is cached, so repeated get() calls reach
 * the module each time.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.screensaver.ScreensaverTContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreensaverTPresenterFactory implements Factory<ScreensaverTContract.ScreensaverTPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public ScreensaverTPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ScreensaverTContract.ScreensaverTPresenter get() {
        // The Viewer is resolved first and the module runs second. A null return throws a
        // NullPointerException with the fixed message.
        return Preconditions.checkNotNull(this.module.provideScreensaverTPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreensaverTContract.ScreensaverTPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        // Static entry point that wraps the constructor and returns the plain Factory type.
        return new ScreensaverTPresenterFactory(presenterModule, provider);
    }
}
