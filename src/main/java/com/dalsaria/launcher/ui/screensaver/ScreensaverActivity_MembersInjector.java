/*
 * Dagger member injector for ScreensaverActivity. It holds one provider per presenter and, on
 * injectMembers, takes a value from each and writes it into the activity's package-visible fields.
 * create is the static factory that builds it from the three providers.
 */
package com.dalsaria.launcher.ui.screensaver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreensaverActivity_MembersInjector implements MembersInjector<ScreensaverActivity> {
  private final Provider<ScreensaverDContract.ScreensaverDPresenter> dPresenterProvider;

  private final Provider<ScreensaverFContract.ScreensaverFPresenter> fPresenterProvider;

  private final Provider<ScreensaverTContract.ScreensaverTPresenter> tPresenterProvider;

  public ScreensaverActivity_MembersInjector(
      Provider<ScreensaverDContract.ScreensaverDPresenter> dPresenterProvider,
      Provider<ScreensaverFContract.ScreensaverFPresenter> fPresenterProvider,
      Provider<ScreensaverTContract.ScreensaverTPresenter> tPresenterProvider) {
    this.dPresenterProvider = dPresenterProvider;
    this.fPresenterProvider = fPresenterProvider;
    this.tPresenterProvider = tPresenterProvider;
  }

  public static MembersInjector<ScreensaverActivity> create(
      Provider<ScreensaverDContract.ScreensaverDPresenter> dPresenterProvider,
      Provider<ScreensaverFContract.ScreensaverFPresenter> fPresenterProvider,
      Provider<ScreensaverTContract.ScreensaverTPresenter> tPresenterProvider) {
    return new ScreensaverActivity_MembersInjector(dPresenterProvider, fPresenterProvider, tPresenterProvider);
  }

  @Override
  public void injectMembers(ScreensaverActivity instance) {
    injectScreensaverActivity(instance);
  }

  public void injectScreensaverActivity(ScreensaverActivity instance) {
    // A null activity fails at once with a clear message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes only compile because the fields are non-private and in the same package.
    instance.dPresenter = dPresenterProvider.get();
    instance.fPresenter = fPresenterProvider.get();
    instance.tPresenter = tPresenterProvider.get();
  }
}
