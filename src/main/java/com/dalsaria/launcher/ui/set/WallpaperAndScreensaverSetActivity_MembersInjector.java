/*
 * Dagger member injector that writes one presenter, taken from its provider, into the activity's
 * package-visible presenter field. create builds it from that provider.
 */
package com.dalsaria.launcher.ui.set;

import com.dalsaria.launcher.ui.wallpaper.preview.WallpaperPreviewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperAndScreensaverSetActivity_MembersInjector implements MembersInjector<WallpaperAndScreensaverSetActivity> {
  private final Provider<WallpaperPreviewContract.WallpaperPreviewPresenter> presenterProvider;

  public WallpaperAndScreensaverSetActivity_MembersInjector(Provider<WallpaperPreviewContract.WallpaperPreviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WallpaperAndScreensaverSetActivity> create(Provider<WallpaperPreviewContract.WallpaperPreviewPresenter> presenterProvider) {
    return new WallpaperAndScreensaverSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WallpaperAndScreensaverSetActivity instance) {
    injectWallpaperAndScreensaverSetActivity(instance);
  }

  public void injectWallpaperAndScreensaverSetActivity(WallpaperAndScreensaverSetActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so each one stores whatever the provider returns at that time.
    instance.presenter = presenterProvider.get();
  }
}
