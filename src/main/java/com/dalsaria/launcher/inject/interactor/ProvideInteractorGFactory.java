package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorG;

public final class ProvideInteractorGFactory implements dagger.internal.Factory<InteractorG>
{
    private final InteractorModule module;

    public ProvideInteractorGFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorG get()
    {
        // Each call reaches the module again and so yields a new InteractorGImpl.
        return provideInteractorG();
    }

    public InteractorG provideInteractorG()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorG(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorG> create(InteractorModule module)
    {
        return new ProvideInteractorGFactory(module);
    }
}
