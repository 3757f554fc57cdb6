/*
 * Dagger members injector for MainActivity. injectMembers sets the activity's presenter field from
 * the provider and rejects a null activity with a NullPointerException.
 */
package com.dalsaria.launcher.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainContract.MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainContract.MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainActivity(instance);
  }

  public void injectMainActivity(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
