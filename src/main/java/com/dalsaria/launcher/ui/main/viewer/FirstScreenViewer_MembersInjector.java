/*
 * Dagger members injector for FirstScreenViewer: create wraps two providers, and injectMembers
 * hands off to injectFirstScreenViewer, which takes one value from each provider and writes it
 * directly into the viewer's presenter and gson fields.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstScreenViewer_MembersInjector implements MembersInjector<FirstScreenViewer> {
  private final Provider<FirstScreenContract.FirstScreenPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public FirstScreenViewer_MembersInjector(Provider<FirstScreenContract.FirstScreenPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FirstScreenViewer> create(Provider<FirstScreenContract.FirstScreenPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new FirstScreenViewer_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(FirstScreenViewer instance) {
    injectFirstScreenViewer(instance);
  }

  public void injectFirstScreenViewer(FirstScreenViewer instance) {
    // Injecting into null is rejected with a NullPointerException before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.gson = gsonProvider.get();
  }
}
