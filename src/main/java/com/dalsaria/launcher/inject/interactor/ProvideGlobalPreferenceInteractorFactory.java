/*
 * Presents InteractorModule.provideGlobalPreferenceInteractor through Dagger's Factory interface;
 * get() delegates to provideGlobalPreferenceInteractor(), which null-checks the module result.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.GlobalPreferenceInteractor;

public final class ProvideGlobalPreferenceInteractorFactory implements dagger.internal.Factory<GlobalPreferenceInteractor>
{
    /**
     * Nothing else is kept, so each get() repeats the module call.
     */
    private final InteractorModule module;

    public ProvideGlobalPreferenceInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public GlobalPreferenceInteractor get()
    {
        // Each call reaches the module again and so yields a new GlobalPreferenceInteractorImpl.
        return provideGlobalPreferenceInteractor();
    }

    public GlobalPreferenceInteractor provideGlobalPreferenceInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideGlobalPreferenceInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent.preferenceInteractor() wraps this in ::get, adapting it to a
     * PreferenceInteractor provider for the weather and site-edit presenters.
     */
    public static dagger.internal.Factory<GlobalPreferenceInteractor> create(InteractorModule module)
    {
        return new ProvideGlobalPreferenceInteractorFactory(module);
    }
}
