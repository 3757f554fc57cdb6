/*
 * A Dagger MembersInjector for TopScreenViewer. It keeps the presenter Provider and, for each
 * viewer it injects, assigns the presenter field from presenterProvider.get(). A null viewer
 * throws NullPointerException before any field is set, and create only wraps the provider in a new
 * injector.
 */
package com.dalsaria.launcher.ui.main.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopScreenViewer_MembersInjector implements MembersInjector<TopScreenViewer> {
  private final Provider<TopScreenContract.TopScreenPresenter> presenterProvider;

  public TopScreenViewer_MembersInjector(Provider<TopScreenContract.TopScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopScreenViewer> create(Provider<TopScreenContract.TopScreenPresenter> presenterProvider) {
    return new TopScreenViewer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopScreenViewer instance) {
    injectTopScreenViewer(instance);
  }

  public void injectTopScreenViewer(TopScreenViewer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
