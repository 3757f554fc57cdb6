/*
 * Wraps InteractorModule.provideStatisticsRequestInteractor as a Dagger Factory whose get()
 * forwards to the null-checked provideStatisticsRequestInteractor().
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.StatisticsRequestInteractor;

public final class ProvideStatisticsRequestInteractorFactory implements dagger.internal.Factory<StatisticsRequestInteractor>
{
    /**
     * The only state; no interactor is cached.
     */
    private final InteractorModule module;

    public ProvideStatisticsRequestInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public StatisticsRequestInteractor get()
    {
        // Each call reaches the module again and so yields a new StatisticsRequestInteractorImpl.
        return provideStatisticsRequestInteractor();
    }

    /**
     * Public, so a caller can obtain the interactor without the Factory interface, with the same
     * null check.
     */
    public StatisticsRequestInteractor provideStatisticsRequestInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideStatisticsRequestInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new factory over the given module.
     */
    public static dagger.internal.Factory<StatisticsRequestInteractor> create(InteractorModule module)
    {
        return new ProvideStatisticsRequestInteractorFactory(module);
    }
}
