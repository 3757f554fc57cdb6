package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorD;

public final class ProvideInteractorDFactory implements dagger.internal.Factory<InteractorD>
{
    private final InteractorModule module;

    public ProvideInteractorDFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorD get()
    {
        // Each call reaches the module again and so yields a new InteractorDImpl.
        return provideInteractorD();
    }

    public InteractorD provideInteractorD()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorD(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorD> create(InteractorModule module)
    {
        return new ProvideInteractorDFactory(module);
    }
}
