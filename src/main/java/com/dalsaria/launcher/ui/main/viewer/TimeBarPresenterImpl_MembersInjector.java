/*
 * Dagger members injector for TimeBarPresenterImpl. Both injectMembers and
 * injectTimeBarPresenterImpl set the presenter's timeInteractor field and its
 * PasswordInteractor-typed settingsInteractor field, each from its own provider, on every call.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeBarPresenterImpl_MembersInjector implements MembersInjector<TimeBarPresenterImpl> {
  private final Provider<TimeInteractor> timeInteractorProvider;

  /**
   * Supplies the PasswordInteractor that is stored in the presenter's settingsInteractor field,
   * where isLunarEnabled reads it.
   */
  private final Provider<PasswordInteractor> settingsInteractorProvider;

  public TimeBarPresenterImpl_MembersInjector(Provider<TimeInteractor> timeInteractorProvider,
      Provider<PasswordInteractor> settingsInteractorProvider) {
    this.timeInteractorProvider = timeInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  public static MembersInjector<TimeBarPresenterImpl> create(
      Provider<TimeInteractor> timeInteractorProvider,
      Provider<PasswordInteractor> settingsInteractorProvider) {
    return new TimeBarPresenterImpl_MembersInjector(timeInteractorProvider, settingsInteractorProvider);
  }

  @Override
  public void injectMembers(TimeBarPresenterImpl instance) {
    injectTimeBarPresenterImpl(instance);
  }

  public void injectTimeBarPresenterImpl(TimeBarPresenterImpl instance) {
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.timeInteractor = timeInteractorProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
  }
}
