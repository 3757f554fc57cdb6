package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorI;

public final class ProvideInteractorIFactory implements dagger.internal.Factory<InteractorI>
{
    private final InteractorModule module;

    public ProvideInteractorIFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorI get()
    {
        // Each call reaches the module again and so yields a new InteractorIImpl.
        return provideInteractorI();
    }

    public InteractorI provideInteractorI()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorI(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorI> create(InteractorModule module)
    {
        return new ProvideInteractorIFactory(module);
    }
}
