/*
 * Exposes InteractorModule.provideRecommendThirdpartAppInteractor as a Dagger Factory; get()
 * forwards to the public method that null-checks the result.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.RecommendThirdpartAppInteractor;

public final class ProvideRecommendThirdpartAppInteractorFactory implements dagger.internal.Factory<RecommendThirdpartAppInteractor>
{
    /**
     * The only state; each get() asks the module again.
     */
    private final InteractorModule module;

    public ProvideRecommendThirdpartAppInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public RecommendThirdpartAppInteractor get()
    {
        // Each call reaches the module again and so yields a new RecommendThirdpartAppInteractorImpl.
        return provideRecommendThirdpartAppInteractor();
    }

    public RecommendThirdpartAppInteractor provideRecommendThirdpartAppInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideRecommendThirdpartAppInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent uses this twice: the recommend-app presenter reads the result as a
     * RecommendAppInteractor, and the site-edit presenter reads it as a ThirdpartAppInteractor.
     */
    public static dagger.internal.Factory<RecommendThirdpartAppInteractor> create(InteractorModule module)
    {
        return new ProvideRecommendThirdpartAppInteractorFactory(module);
    }
}
