/*
 * Adapts PresenterModule.provideWeatherPresenter to Dagger's Factory interface for
 * FitWeatherView's members injector.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.viewer.WeatherContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the WeatherPresenter. It is built through PresenterModule on each get(), and
 * nothing is cached here.
 */
public final class WeatherPresenterFactory implements Factory<WeatherContract.WeatherPresenter> {
    private final PresenterModule module;

    /**
     * Read again on each get(); a null viewer goes to the module unchanged.
     */
    private final Provider<Viewer> provider;

    public WeatherPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public WeatherContract.WeatherPresenter get() {
        // The provider's Viewer goes into the module method. A null return throws a
        // NullPointerException here, so a null is never injected.
        return Preconditions.checkNotNull(this.module.provideWeatherPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent.inject(FitWeatherView) calls this; callers hold only the Factory type.
     */
    public static Factory<WeatherContract.WeatherPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new WeatherPresenterFactory(presenterModule, provider);
    }
}
