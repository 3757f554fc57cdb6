/*
 * Exposes InteractorModule.provideAppInfoTableInteractor as a Dagger Factory; get() and the public
 * provideAppInfoTableInteractor() both end in one null-checked module call.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.AppInfoTableInteractor;

public final class ProvideAppInfoTableInteractorFactory implements dagger.internal.Factory<AppInfoTableInteractor>
{
    /**
     * The only state; no interactor is held between calls.
     */
    private final InteractorModule module;

    public ProvideAppInfoTableInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public AppInfoTableInteractor get()
    {
        // Each call reaches the module again and so yields a new AppInfoTableInteractorImpl.
        return provideAppInfoTableInteractor();
    }

    public AppInfoTableInteractor provideAppInfoTableInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideAppInfoTableInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent takes ::get of this to supply an AppInfoInteractor provider to the site-edit
     * presenter.
     */
    public static dagger.internal.Factory<AppInfoTableInteractor> create(InteractorModule module)
    {
        return new ProvideAppInfoTableInteractorFactory(module);
    }
}
