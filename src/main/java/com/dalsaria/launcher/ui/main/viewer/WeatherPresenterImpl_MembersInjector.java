/*
 * A Dagger MembersInjector for WeatherPresenterImpl that keeps one Provider per interactor type
 * and assigns the presenter's five interactor fields from them. The four providers come in through
 * the constructor, or through the static create, which only forwards them. injectMembers delegates
 * to injectWeatherPresenterImpl, which does the assignments.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.bll.interactor.contract.CalendarInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherPresenterImpl_MembersInjector implements MembersInjector<WeatherPresenterImpl> {
  private final Provider<CalendarInteractor> calendarInteractorProvider;

  private final Provider<TimeInteractor> timeInteractorProvider;

  private final Provider<PreferenceInteractor> preferenceInteractorProvider;

  private final Provider<PasswordInteractor> settingsInteractorProvider;

  public WeatherPresenterImpl_MembersInjector(Provider<CalendarInteractor> calendarInteractorProvider,
      Provider<TimeInteractor> timeInteractorProvider,
      Provider<PreferenceInteractor> preferenceInteractorProvider,
      Provider<PasswordInteractor> settingsInteractorProvider) {
    this.calendarInteractorProvider = calendarInteractorProvider;
    this.timeInteractorProvider = timeInteractorProvider;
    this.preferenceInteractorProvider = preferenceInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  public static MembersInjector<WeatherPresenterImpl> create(
      Provider<CalendarInteractor> calendarInteractorProvider,
      Provider<TimeInteractor> timeInteractorProvider,
      Provider<PreferenceInteractor> preferenceInteractorProvider,
      Provider<PasswordInteractor> settingsInteractorProvider) {
    return new WeatherPresenterImpl_MembersInjector(calendarInteractorProvider, timeInteractorProvider,
        preferenceInteractorProvider, settingsInteractorProvider);
  }

  @Override
  public void injectMembers(WeatherPresenterImpl instance) {
    injectWeatherPresenterImpl(instance);
  }

  /**
   * preferenceInteractor and weatherInteractor share the one PreferenceInteractor provider.
   */
  public void injectWeatherPresenterImpl(WeatherPresenterImpl instance) {
    // A null instance throws NullPointerException before any provider is called, so this path
    // never leaves some fields set and others not.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call, in the order shown. preferenceInteractorProvider is
    // called twice, once for each field it fills, so whether both fields hold the same object
    // depends on that provider.
    instance.calendarInteractor = calendarInteractorProvider.get();
    instance.timeInteractor = timeInteractorProvider.get();
    instance.preferenceInteractor = preferenceInteractorProvider.get();
    instance.weatherInteractor = preferenceInteractorProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
  }
}
