/*
 * Dagger members injector for AppListScreenViewer. It holds a provider for the menu presenter, and
 * each injection sets the viewer's package-private presenter field to the provider's get result. A
 * null instance is rejected with a NullPointerException.
 */
package com.dalsaria.launcher.ui.main.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListScreenViewer_MembersInjector implements MembersInjector<AppListScreenViewer> {
  private final Provider<ViewerMenuContract.ViewerMenuPresenter> presenterProvider;

  public AppListScreenViewer_MembersInjector(Provider<ViewerMenuContract.ViewerMenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppListScreenViewer> create(Provider<ViewerMenuContract.ViewerMenuPresenter> presenterProvider) {
    return new AppListScreenViewer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppListScreenViewer instance) {
    injectAppListScreenViewer(instance);
  }

  public void injectAppListScreenViewer(AppListScreenViewer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again on every injection, so whether instances share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
