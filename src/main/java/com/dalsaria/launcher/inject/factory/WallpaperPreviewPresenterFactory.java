/*
 * Supplies the wallpaper-preview presenter. Every get() obtains a Viewer from the provider and
 * passes it to PresenterModule.provideWallpaperPreviewPresenter, returning whatever the module
 * builds. The factory holds only the module and the provider, both fixed at construction.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.wallpaper.preview.WallpaperPreviewContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WallpaperPreviewPresenterFactory implements Factory<WallpaperPreviewContract.WallpaperPreviewPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public WallpaperPreviewPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public WallpaperPreviewContract.WallpaperPreviewPresenter get() {
        // If the module yields null, checkNotNull throws a NullPointerException with this message,
        // so injection fails loudly rather than receiving null.
        return Preconditions.checkNotNull(this.module.provideWallpaperPreviewPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WallpaperPreviewContract.WallpaperPreviewPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        // Plain static wrapper around the constructor.
        return new WallpaperPreviewPresenterFactory(presenterModule, provider);
    }
}
