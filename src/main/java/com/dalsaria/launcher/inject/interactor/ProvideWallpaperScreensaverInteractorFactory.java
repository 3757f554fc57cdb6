/*
 * Exposes InteractorModule.provideWallpaperScreensaverInteractor as a Dagger Factory; get()
 * forwards to the public method that null-checks the module result.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.WallpaperScreensaverInteractor;

public final class ProvideWallpaperScreensaverInteractorFactory implements dagger.internal.Factory<WallpaperScreensaverInteractor>
{
    /**
     * The only state; nothing is kept between get() calls.
     */
    private final InteractorModule module;

    public ProvideWallpaperScreensaverInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public WallpaperScreensaverInteractor get()
    {
        // Each call reaches the module again and so yields a new WallpaperScreensaverInteractorImpl.
        return provideWallpaperScreensaverInteractor();
    }

    public WallpaperScreensaverInteractor provideWallpaperScreensaverInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideWallpaperScreensaverInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent calls this in inject(RecommendAppPresenter), where ::get adapts it to a
     * WallpaperInteractor provider.
     */
    public static dagger.internal.Factory<WallpaperScreensaverInteractor> create(InteractorModule module)
    {
        return new ProvideWallpaperScreensaverInteractorFactory(module);
    }
}
