/*
 * Dagger members injector that fills RecommendAppPresenter's two @Inject fields from providers.
 * create and the constructor only store the providers. injectMembers calls each provider's get
 * once per injection, so whether instances are shared depends on how the providers are scoped.
 */
package com.dalsaria.launcher.ui.necessary;

import com.dalsaria.launcher.bll.interactor.home.contract.RecommendAppInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;

public final class RecommendAppPresenterMembersInjector implements dagger.MembersInjector<RecommendAppPresenter> {
    private final javax.inject.Provider<WallpaperInteractor> wallpaperInteractorProvider;

    private final javax.inject.Provider<RecommendAppInteractor> recommendInteractorProvider;

    public RecommendAppPresenterMembersInjector(
            javax.inject.Provider<WallpaperInteractor> wallpaperInteractorProvider,
            javax.inject.Provider<RecommendAppInteractor> recommendInteractorProvider) {
        this.wallpaperInteractorProvider = wallpaperInteractorProvider;
        this.recommendInteractorProvider = recommendInteractorProvider;
    }

    public static dagger.MembersInjector<RecommendAppPresenter> create(
            javax.inject.Provider<WallpaperInteractor> wallpaperInteractorProvider,
            javax.inject.Provider<RecommendAppInteractor> recommendInteractorProvider) {
        return new RecommendAppPresenterMembersInjector(
                wallpaperInteractorProvider, recommendInteractorProvider);
    }

    @Override
    public void injectMembers(RecommendAppPresenter instance) {
        // A null target fails fast with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.wallpaperInteractor = wallpaperInteractorProvider.get();
        instance.recommendInteractor = recommendInteractorProvider.get();
    }
}
