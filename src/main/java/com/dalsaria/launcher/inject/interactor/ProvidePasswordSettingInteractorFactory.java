/*
 * Exposes InteractorModule.providePasswordSettingInteractor as a Dagger Factory; get() forwards to
 * providePasswordSettingInteractor(), where the null check happens.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.PasswordSettingInteractor;

public final class ProvidePasswordSettingInteractorFactory implements dagger.internal.Factory<PasswordSettingInteractor>
{
    /**
     * The only state; each request goes back to this module.
     */
    private final InteractorModule module;

    public ProvidePasswordSettingInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public PasswordSettingInteractor get()
    {
        // Each call reaches the module again and so yields a new PasswordSettingInteractorImpl.
        return providePasswordSettingInteractor();
    }

    public PasswordSettingInteractor providePasswordSettingInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.providePasswordSettingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent.passwordInteractor() uses this, and its provider feeds the time-bar,
     * weather, site-edit and password presenters.
     */
    public static dagger.internal.Factory<PasswordSettingInteractor> create(InteractorModule module)
    {
        return new ProvidePasswordSettingInteractorFactory(module);
    }
}
