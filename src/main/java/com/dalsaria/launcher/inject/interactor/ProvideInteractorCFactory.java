package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorC;

public final class ProvideInteractorCFactory implements dagger.internal.Factory<InteractorC>
{
    private final InteractorModule module;

    public ProvideInteractorCFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorC get()
    {
        // Each call reaches the module again and so yields a new InteractorCImpl.
        return provideInteractorC();
    }

    public InteractorC provideInteractorC()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorC(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorC> create(InteractorModule module)
    {
        return new ProvideInteractorCFactory(module);
    }
}
