/*
 * A Dagger MembersInjector for FitWeatherView. It keeps the presenter Provider and, for each view
 * it injects, assigns the presenter field from presenterProvider.get(). A null view throws
 * NullPointerException before any field is touched, and create only wraps the provider in a new
 * injector.
 */
package com.dalsaria.launcher.ui.main.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitWeatherView_MembersInjector implements MembersInjector<FitWeatherView> {
  private final Provider<WeatherContract.WeatherPresenter> presenterProvider;

  public FitWeatherView_MembersInjector(Provider<WeatherContract.WeatherPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FitWeatherView> create(Provider<WeatherContract.WeatherPresenter> presenterProvider) {
    return new FitWeatherView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FitWeatherView instance) {
    injectFitWeatherView(instance);
  }

  public void injectFitWeatherView(FitWeatherView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
