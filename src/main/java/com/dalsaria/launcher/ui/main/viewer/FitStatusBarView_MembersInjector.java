/*
 * Dagger members injector for FitStatusBarView; both injectMembers and injectFitStatusBarView fill
 * its presenter field with a TimeBarPresenter taken from the provider on each call.
 */
package com.dalsaria.launcher.ui.main.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitStatusBarView_MembersInjector implements MembersInjector<FitStatusBarView> {
  private final Provider<TimeBarContract.TimeBarPresenter> presenterProvider;

  public FitStatusBarView_MembersInjector(
      Provider<TimeBarContract.TimeBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FitStatusBarView> create(
      Provider<TimeBarContract.TimeBarPresenter> presenterProvider) {
    return new FitStatusBarView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FitStatusBarView instance) {
    injectFitStatusBarView(instance);
  }

  public void injectFitStatusBarView(FitStatusBarView instance) {
    // A null target fails with a NullPointerException, so the provider is not called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
