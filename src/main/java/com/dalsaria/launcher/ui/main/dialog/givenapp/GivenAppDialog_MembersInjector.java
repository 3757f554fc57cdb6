/*
 * Dagger members injector for GivenAppDialog. On every injection, it fills the presenter field
 * with a fresh get() from the provider and throws NullPointerException for a null dialog.
 * GivenAppDialog asks for injection through its viewer component's inject, in its constructor.
 */
package com.dalsaria.launcher.ui.main.dialog.givenapp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GivenAppDialog_MembersInjector implements MembersInjector<GivenAppDialog> {
  private final Provider<GivenAppContract.GivenAppPresenter> presenterProvider;

  public GivenAppDialog_MembersInjector(Provider<GivenAppContract.GivenAppPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GivenAppDialog> create(Provider<GivenAppContract.GivenAppPresenter> presenterProvider) {
    return new GivenAppDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GivenAppDialog instance) {
    injectGivenAppDialog(instance);
  }

  public void injectGivenAppDialog(GivenAppDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
