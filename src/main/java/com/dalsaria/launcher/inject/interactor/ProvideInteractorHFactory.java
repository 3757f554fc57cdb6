package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorH;

public final class ProvideInteractorHFactory implements dagger.internal.Factory<InteractorH>
{
    private final InteractorModule module;

    public ProvideInteractorHFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorH get()
    {
        // Each call reaches the module again and so yields a new InteractorHImpl.
        return provideInteractorH();
    }

    public InteractorH provideInteractorH()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorH(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorH> create(InteractorModule module)
    {
        return new ProvideInteractorHFactory(module);
    }
}
