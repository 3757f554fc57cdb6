/*
 * Dagger injector that assigns the settings presenter to a PasswordSetActivity; create wraps the
 * provider and injectMembers performs the single field write.
 */
package com.dalsaria.launcher.ui.set.lock;

import com.dalsaria.launcher.ui.set.SettingPasswordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordSetActivity_MembersInjector implements MembersInjector<PasswordSetActivity> {
  private final Provider<SettingPasswordContract.SettingPasswordPresenter> presenterProvider;

  public PasswordSetActivity_MembersInjector(Provider<SettingPasswordContract.SettingPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordSetActivity> create(
      Provider<SettingPasswordContract.SettingPasswordPresenter> presenterProvider) {
    return new PasswordSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordSetActivity instance) {
    // A null target throws before the provider is touched, so get() is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew; activities share one presenter only if the binding
    // returns the same instance.
    instance.presenter = presenterProvider.get();
  }
}
