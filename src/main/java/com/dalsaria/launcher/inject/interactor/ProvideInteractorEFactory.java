package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorE;

public final class ProvideInteractorEFactory implements dagger.internal.Factory<InteractorE>
{
    private final InteractorModule module;

    public ProvideInteractorEFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorE get()
    {
        // Each call reaches the module again and so yields a new InteractorEImpl.
        return provideInteractorE();
    }

    public InteractorE provideInteractorE()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorE(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorE> create(InteractorModule module)
    {
        return new ProvideInteractorEFactory(module);
    }
}
